/*
 * Settings screen that shows the app version, keeps four toggles (notification, voice, vibrate,
 * location sharing) in step with stored preferences, and offers an update check, an about page and
 * logout. initData first copies the AppContext flags and the is_share preference onto the toggles,
 * and only then attaches listeners, so each later change by the user writes its SharedPref key and
 * updates AppContext. The sharing toggle asks for location and Bluetooth permissions before it
 * stores is_share and starts or stops location tracking in App. The activity is also an AMap
 * location listener: a client built in initLocation reports fixes into latitude, longitude and
 * formattedAddress, and closeLocation releases that client.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.helper.FileHelper;
import com.talvevex.dianyi.jpush.JPushHelper;
import com.talvevex.dianyi.mvp.login.view.LoginActivity;
import com.talvevex.dianyi.mvp.me.present.MineSettingsPresent;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.util.AppConfig1;
import com.talvevex.dianyi.util.DataClearUtils;
import com.talvevex.dianyi.util.PgyHelper;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.AlertDialogV7;

import java.io.File;

public class MineSettingsActivity extends XActivity<MineSettingsPresent> implements AMapLocationListener {
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.tv_mine_settings_version)
    TextView tvMineSettingsVersion;
    @BindView(R.id.tb_notification)
    ToggleButton tbNotification;
    @BindView(R.id.tb_voice)
    ToggleButton tbVoice;
    @BindView(R.id.tb_vibrate)
    ToggleButton tbVibrate;
    @BindView(R.id.tb_mine_shape)
    ToggleButton tbMineShape;
    @BindView(R.id.rl_mine_settings_location)
    RelativeLayout rlMineSettingsLocation;
    @BindView(R.id.img_maintenance_work)
    ImageView imgMaintenanceWork;
    @BindView(R.id.rl_mine_settings_update)
    RelativeLayout rlMineSettingsUpdate;
    @BindView(R.id.img_service_work)
    ImageView imgServiceWork;
    @BindView(R.id.rl_mine_settings_about)
    RelativeLayout rlMineSettingsAbout;
    @BindView(R.id.btn_mine_settings_unLogin)
    Button btnMineSettingsUnLogin;
    /**
     * Holds the is_share preference as read in showNewOn; false when the key has never been
     * written.
     */
    private Boolean stausLocation = false;

    /**
     * Stays null until initLocation runs; closeLocation checks for null so it can be called before
     * any client exists.
     */
    private AMapLocationClient client = null;
    public AMapLocationClientOption option = null;
    /**
     * Last successful fix from onLocationChanged, stored as text; empty strings until the first
     * fix with error code 0 arrives.
     */
    private String latitude = "";
    private String longitude = "";
    private String formattedAddress = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toggle state is shown before the listeners are attached, so the setChecked calls in
        // showNewOn don't write preferences or trigger the permission request.
        titlebarTvTitle.setText("设置");
        tvMineSettingsVersion.setTextColor(getResources().getColor(R.color.C0));
        tvMineSettingsVersion.setText(AppConfig1.getVersion(this));
        showNewOn();
        initTBtnChecked();
    }

    private void showNewOn() {
        if (AppContext.isNotification()) {
            tbNotification.setChecked(true);
        } else {
            tbNotification.setChecked(false);
        }

        if (AppContext.isVoice()) {
            tbVoice.setChecked(true);
        } else {
            tbVoice.setChecked(false);

        }

        if (AppContext.isVibrate()) {
            tbVibrate.setChecked(true);
        } else {
            tbVibrate.setChecked(false);

        }
        // The sharing state is read straight from SharedPref, while the other three toggles come
        // from AppContext flags.
        stausLocation = SharedPref.getInstance(App.getInstance()).getBoolean("is_share", false);

        if (stausLocation) {
            tbMineShape.setChecked(true);
        } else {
            tbMineShape.setChecked(false);
            // When sharing is off, this activity's own client is released as well, in case one is
            // running.
            closeLocation();


        }
    }

    /**
     * Detaches this activity as listener before stopping and destroying the client, so no fix is
     * delivered during teardown; the client field itself is not cleared.
     */
    final void closeLocation() {

        if (null != client) {
            client.unRegisterLocationListener(this);
            client.stopLocation();
            client.onDestroy();
        }
    }

    private void initTBtnChecked() {
        tbNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // getInstance is called before the static getEditor; its return value is not used.
            SharedPref.getInstance(App.getInstance());
            // Each toggle removes and rewrites its key, then commits, which writes synchronously;
            // AppContext is updated afterwards so the in-memory flag matches what was saved.
            SharedPref.getEditor().remove("is_notification").putBoolean("is_notification", isChecked).commit();
            AppContext.setIsNotification(isChecked);
            // Only the notification toggle also passes the new state to JPushHelper.
            JPushHelper.setNotification(isChecked);
        });
        tbVoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPref.getInstance(App.getInstance());
            SharedPref.getEditor().remove("is_voice").putBoolean("is_voice", isChecked).commit();
            AppContext.setIsVoice(isChecked);
        });
        tbVibrate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPref.getInstance(App.getInstance());
            SharedPref.getEditor().remove("is_vibrate").putBoolean("is_vibrate", isChecked).commit();
            AppContext.setIsVibrate(isChecked);
        });
        tbMineShape.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // Every change of the sharing toggle, on or off, asks for these permissions first;
                // nothing is stored or changed until the result arrives.
                getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                        , Manifest.permission.BLUETOOTH
                        , Manifest.permission.BLUETOOTH_ADMIN
                ).subscribe(granted -> {
                    if (granted) {
                        SharedPref.getInstance(App.getInstance());
                        // Written only when permission is granted; the stored value then drives
                        // App's start or stop of location tracking.
                        SharedPref.getEditor().remove("is_share").putBoolean("is_share", isChecked).commit();
                        if (isChecked) {
                            App.getInstance().startLocation();


                        } else {
                            App.getInstance().stopLocation();

                        }

                    } else {
                        // When permission is denied, is_share is left as it was and only this
                        // activity's client is released.
                        closeLocation();
                    }

                });


            }
        });

    }


    /**
     * @方法说明:初始化定位
     */
    private void initLocation() {
        // The client is built on the application context and reports to this activity, so fixes
        // arrive in onLocationChanged every 2000 ms until closeLocation runs.
        client = new AMapLocationClient(App.getInstance());
        //初始化定位参数
        option = new AMapLocationClientOption();
        //设置定位监听
        client.setLocationListener(this);
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        option.setNeedAddress(true);
        //设置持续定位
        option.setOnceLocation(false);
        //不允许模拟位置
        option.setMockEnable(false);
        //设置强制刷新WIFI
        option.setWifiActiveScan(true);
        //设置定位间隔,单位毫秒
        option.setInterval(2000);
        //关闭缓存机制
        option.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        client.setLocationOption(option);
        //启动定位
        client.startLocation();

    }

    @Override
    public int getLayoutId() {
        // Layout whose views the @BindView fields above are bound to.
        return R.layout.activity_mine_settings;
    }

    @Override
    public MineSettingsPresent newP() {
        // Creates the presenter that XActivity exposes for this screen.
        return new MineSettingsPresent();
    }


    /**
     * One handler for all four clickable views, dispatched by view id.
     */
    @OnClick({R.id.titlebar_ll_left, R.id.rl_mine_settings_update, R.id.rl_mine_settings_about, R.id.btn_mine_settings_unLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_settings_update:
                beginAppUpdate();

                break;
            case R.id.rl_mine_settings_about:
                Router.newIntent(this).to(MineAboutActivity.class).launch();
                break;
            case R.id.btn_mine_settings_unLogin:
                // Logout runs only after the user confirms; the cancel listener does nothing, so
                // cancelling just closes the dialog.
                new AlertDialogV7(this).setMsg("确定要退出登录吗?").setPosBtn("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout order: clear user data, stop location sharing, disable auto-login,
                        // drop the stored base URL and reset HttpMethod to its default, delete files
                        // under SDPATH_DIR, clear application data, then open the login screen.
                        AppContext.clearUserData();
                        App.getInstance().stopLocation();

                        // With isAuto set to false, the next launch does not sign in
                        // automatically.
                        SharedPref.getInstance(App.getInstance()).putBoolean("isAuto", false);
                        SharedPref.getInstance(App.getInstance()).remove("base_url");
                        HttpMethod.setBaseUrl(HttpMethod.BASE_URL);
                        FileHelper.deleteOllFile(new File(FileHelper.SDPATH_DIR));
                        DataClearUtils.cleanApplicationData(App.getInstance());
                        // The login screen is started from this activity with the task cleared, so
                        // none of the screens from before logout remain reachable with Back.
                        Intent intent = new Intent(MineSettingsActivity.this, LoginActivity.class);
                        // 清空当前任务栈，在新任务中打开登录页
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);


                    }
                }).setNegBtn("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show().setPosBtnTxtCol().setNegBtnTxtCol();
                break;
            case R.id.titlebar_ll_left:
                // The title bar's left area acts as Back and just closes this screen.
                finish();
                break;
            default:
        }
    }

    /**
     * 通过蒲公英SDK检查更新
     */
    private void beginAppUpdate() {
        // The helper is initialised on each tap, right before the update check.
        PgyHelper.init(this);
        PgyHelper.updateVersion(this, new PgyHelper.CallBack() {
            @Override
            public void onSuccess() {
                return;
            }

            @Override
            public void onFailure() {
                // A failure callback is reported to the user as already being on the newest
                // version.
                ToastUtils.show("已经是最新版本");
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound after super.onCreate has finished.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a non-null result with error code 0 replaces the stored coordinates, and each later
        // fix overwrites them; for example latitude 30.5 is stored as "30.5".
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            //保存 坐标
            latitude = String.valueOf(aMapLocation.getLatitude());
            longitude = String.valueOf(aMapLocation.getLongitude());
            formattedAddress = aMapLocation.getAddress();
        } else {
            // A failed fix leaves the previous coordinates and address unchanged.
            ToastUtils.show("定位失败");
        }

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

    }
}
