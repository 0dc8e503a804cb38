/*
 * Drives the forgot-password screen: it loads the organization list, asks the server for a
 * verification code, and submits the reset with that code. Each call builds an Rx request from
 * HttpMethod.getApi, passes it through XApi's API transformer and scheduler, binds it to the
 * ForgetPasswordActivity lifecycle and reports back through getV. When the request itself fails,
 * all three only log, so the view gets no callback or toast. resetUserPassword sends the same four
 * fields as getForgetPasswordCode plus the code.
 */
package com.talvevex.dianyi.mvp.login.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.login.model.ServiceUrl;
import com.talvevex.dianyi.mvp.login.view.ForgetPasswordActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForgetPasswordPresent extends XPresent<ForgetPasswordActivity> {

    //加载组织机构列表
    public void loadOrgList() {
        // Binding to the activity lifecycle stops delivery once the screen is gone, so the getV
        // calls in onNext are not reached after that.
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
                        // Passes the list on unchecked; a missing data field reaches showData as
                        // null.
                        getV().showData(testHttpResult.getData());
                    }
                });
    }

    //获取手机验证码信息
    public void getForgetPasswordCode(String organization, String userAccount, String type, String phoneOrEmail) {
        // Keys must match the server's field names; the four arguments are sent as given, null
        // values included.
        Map<String, String> map = new HashMap<>();
        map.put("orgName", organization);
        map.put("loginName", userAccount);
        map.put("type", type);
        map.put("phoneOrEmail", phoneOrEmail);
        HttpMethod.getApi()
                .getAppGetCode(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {

                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        log(stringHttpResult.toString());
                        // A code is shown only when status is 0 and data is present; for example,
                        // status 0 with null data falls through to a toast with the server's
                        // message.
                        if (stringHttpResult.getStatusCode() == 0 && stringHttpResult.getData() != null) {
                            getV().showCodeData(stringHttpResult.getData());
                        } else {
                            ToastUtils.show(stringHttpResult.getMsg());
                        }
                    }
                });
    }

    //重置密码信息
    public void resetUserPassword(String organization, String userAccount, String type, String phoneOrEmail, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("orgName", organization);
        map.put("loginName", userAccount);
        map.put("type", type);
        map.put("phoneOrEmail", phoneOrEmail);
        map.put("code", code);
        HttpMethod.getApi()
                .resetAppPassword(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {

                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        log(stringHttpResult.toString());
                        // Unlike the code request, success here checks only status 0 and ignores
                        // data; finish closes the screen after the toast.
                        if (stringHttpResult.getStatusCode() == 0) {
                            ToastUtils.show("重置密码成功");
                            getV().finish();
                        } else {
                            ToastUtils.show(stringHttpResult.getMsg());
                        }
                    }
                });
    }
}
