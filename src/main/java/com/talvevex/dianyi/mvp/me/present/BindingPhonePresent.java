/*
 * Presenter for BindingPhoneActivity that sends four account requests: a password change, phone
 * binding, email binding and a verification-code request. Each method puts its arguments into a
 * string map, calls the matching HttpMethod API, and passes it through XApi's transformer and
 * scheduler and the view's lifecycle binding. Failures are only logged. Results call back into the
 * view to show a toast, save new values, pass on the code or close the screen.
 */
package com.talvevex.dianyi.mvp.me.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.me.view.BindingPhoneActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class BindingPhonePresent extends XPresent<BindingPhoneActivity> {


    /**
     * 修改管理员用户登录密码
     *
     * @param orgName 组织名称
     * @param loginName 登录帐号
     * @param oldPassword 原密码
     * @param newPassword 新密码
     */
    public void modifyAdminPassword(String orgName, String loginName,
                                    String oldPassword, String newPassword) {
        // The keys are the request parameter names; a null argument still goes into the map as a
        // null value.
        Map<String, String> map = new HashMap<>();
        map.put("orgName", orgName);
        map.put("loginName", loginName);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        // The lifecycle binding ties the request to the activity, so the callbacks below run only
        // while it is alive.
        HttpMethod.getApi().modifyAdminPassword(map)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The failure is only logged; the screen stays open and no toast is shown.
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        log(httpResult.toString());
                        ToastUtils.show(httpResult.getMsg());
                        // The screen closes after any delivered result, since this callback checks
                        // neither status code nor message.
                        getV().closeActivity();
                    }
                });
    }

    /**
     * 绑定用户手机号
     *
     * @param aId 用户ID
     * @param acTel 手机号码
     * @param code 验证码
     */
    public void bindAdminUserPhone(String aId, String acTel, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("aId", aId);
        map.put("acTel", acTel);
        map.put("code", code);
        log(map.toString());
        HttpMethod.getApi().bindAdminUserPhone(map)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        log(httpResult.toString());
                        // Phone binding counts as successful only on the exact message "请求成功" with
                        // null data; any other result, even status 0 with different text, shows
                        // the server's message instead.
                        if (httpResult.getMsg().equals("请求成功") && httpResult.getData() == null) {
                            ToastUtils.show("绑定手机号成功");
                            // The phone number is written before updateSp runs; the email branch
                            // below keeps the same order.
                            getV().writePhoneToSp();
                            getV().updateSp();
                        }else {
                            ToastUtils.show(httpResult.getMsg());
                        }

                    }
                });
    }
    /**
     * 绑定用户邮箱
     *
     * @param aId 用户ID
     * @param acEmail 邮箱
     * @param code 验证码
     */
    public void bindAdminUserEmail(String aId, String acEmail, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("aId", aId);
        map.put("acEmail", acEmail);
        map.put("code", code);
        log(map.toString());
        HttpMethod.getApi().bindAdminUserEmail(map)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Unlike phone binding, success here is tested by status code 0 rather
                        // than message text, and data must still be null.
                        if (httpResult.getStatusCode() == 0 && httpResult.getData() == null) {
                            ToastUtils.show("绑定邮箱成功");
                            getV().writeEmailToSp();
                            getV().updateSp();
                        }else {
                            ToastUtils.show(httpResult.getMsg());
                        }

                    }
                });
    }

    /**
     * 忘记密码获取校验码
     *
     * @param organization 管理员所在的组织
     * @param userAccount  管理员账号
     * @param type         验证方式
     * @param phoneOrEmail 接收校验码的手机或者邮箱
     */
    public void getForgetPasswordCode(String organization, String userAccount, String
            type, String phoneOrEmail) {
        // Uses the same orgName and loginName keys as modifyAdminPassword, plus the delivery type
        // and target.
        Map<String, String> param = new HashMap<String, String>();
        param.put("orgName", organization);
        param.put("loginName", userAccount);
        param.put("type", type);
        param.put("phoneOrEmail", phoneOrEmail);
        HttpMethod.getApi().sendVerificationCodeForBind(param)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Logs the whole error through toString rather than only its message.
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult stringHttpResult) {
                        log(stringHttpResult.toString());
                        // The data is cast to String for getCode; data of any other type would
                        // throw ClassCastException.
                        getV().getCode((String) stringHttpResult.getData());
                    }
                });

    }

}
