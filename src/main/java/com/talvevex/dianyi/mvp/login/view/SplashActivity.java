/*
 * Splash screen that waits one second on a background thread, then opens the main screen if the
 * auto-login flag is set and a stored base URL is non-empty, setting that URL first. Otherwise it
 * opens the login screen. In both cases the splash finishes itself. newP returns null, so no
 * presenter is used.
 */
package com.talvevex.dianyi.mvp.login.view;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.App;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.present.ForgetPasswordPresent;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.net.HttpMethod;

public class SplashActivity extends XActivity<ForgetPasswordPresent> {

    @Override
    public void initData(Bundle bundle) {
        autoLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ativity_splash;
    }

    @Override
    public ForgetPasswordPresent newP() {
        return null;
    }

    /**
     * 如果开启了自动登录且保存了服务器地址，启动程序时直接进入主页，否则进入登录页
     */
    public void autoLogin() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sleeping on a worker thread keeps the UI thread free while the splash layout
                    // is shown.
                    Thread.sleep(1000);
                    Boolean isAuto = SharedPref.getInstance(App.getInstance()).getBoolean("isAuto", false);
                    String baseUrl = SharedPref.getInstance(App.getInstance()).getString("base_url", null);
                    // Both conditions are required: the flag alone, without a stored URL, still
                    // leads to the login screen.
                    if (isAuto && !Kits.Empty.check(baseUrl)) {
                        HttpMethod.setBaseUrl(baseUrl);
                        Router.newIntent(SplashActivity.this).to(MainActivity.class).launch();
                        finish();
                    } else {
                        Router.newIntent(SplashActivity.this).to(LoginActivity.class).launch();
                        finish();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

}
