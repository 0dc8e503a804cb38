/*
 * Backs the login screen: loadOrgList fills the view's organization choices, and userLogin sends
 * the credentials and decides whether to enter the main screen. Both use the same Rx chain of
 * HttpMethod API call, XApi transformer and scheduler, and lifecycle binding to LoginActivity. A
 * successful login writes the base URL and the user as JSON into SharedPref, then navigates.
 */
package com.talvevex.dianyi.mvp.login.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.mvp.login.model.ServiceUrl;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.login.view.LoginActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.util.ToastUtils;

import java.util.List;

public class LoginPresent extends XPresent<LoginActivity> {

    //加载组织机构列表
    public void loadOrgList() {
        HttpMethod.getApi()
                .getAppOrganizationList(1)
                .compose(XApi.<HttpResult<List<ServiceUrl>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ServiceUrl>>>getScheduler())
                .compose(getV().<HttpResult<List<ServiceUrl>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<ServiceUrl>>>(){

                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ServiceUrl>> testHttpResult) {
                        log(testHttpResult.toString());
                        // Hands the list to setServiceUrls as received, null included when the
                        // response has no data.
                        getV().setServiceUrls(testHttpResult.getData());
                    }
                });
    }

    //加载用户登录信息
    public void userLogin(String organization, String loginName, String userPassword, Boolean flag, String baseUrl) {
        // baseUrl is not sent with the request; it is only cached when the login succeeds.
        HttpMethod.getApi()
                .getAppLoginUser(organization, loginName, userPassword, flag)
                .compose(XApi.<HttpResult<User>>getApiTransformer())
                .compose(XApi.<HttpResult<User>>getScheduler())
                .compose(getV().<HttpResult<User>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<User>>() {

                    // A request failure clears auto-login and still calls displayUserLogin, so the
                    // view is updated on every path.
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().isAutoLogin(false);
                        getV().displayUserLogin();
                    }

                    @Override
                    public void onNext(HttpResult<User> userHttpResult) {
                        log(userHttpResult.toString());
                        // displayUserLogin runs before the result is checked, so it happens for
                        // success and rejection alike.
                        getV().displayUserLogin();
                        // Success needs status 0 and this exact message text; status 0 with any
                        // other message goes to the else branch and is shown as a toast.
                        if (userHttpResult.getStatusCode() == 0 && userHttpResult.getMsg().equals("请求成功")) { //用户登录信息
                            getV().isAutoLogin(true);
                            //缓存baseUrl信息
                            SharedPref.getInstance(App.getInstance()).putString("base_url", baseUrl) ;
                            //以json字符串缓存user
                            SharedPref.getInstance(App.getInstance()).putString("user", JSON.toJSONString(userHttpResult.getData())) ;
                            // Both cache writes come before actionToMain, and the user is stored
                            // as a fastjson string of User, so readers must parse it back.
                            getV().actionToMain();
                        } else {
                            getV().isAutoLogin(false);
                            ToastUtils.show(userHttpResult.getMsg());
                        }
                    }
                });
    }
}
