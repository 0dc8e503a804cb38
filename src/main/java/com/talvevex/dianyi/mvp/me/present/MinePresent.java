/*
 * Presenter for MineInfoActivity that changes the user's avatar through two requests. saveImage
 * uploads the image; when the response carries data, that string goes to addPicUrls and then
 * upLoadHead is called on the view. loadHead sends a user id and head URL to the avatar endpoint.
 * Every outcome of both requests calls choseUpHeadDialog, except a successful saveImage, which
 * continues through upLoadHead.
 */
package com.talvevex.dianyi.mvp.me.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.me.view.MineInfoActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MinePresent extends XPresent<MineInfoActivity> {

    /**
     * 更换头像
     *
     * @param userId  管理员ID
     * @param userUrl 头像路径
     */
    public void loadHead(String userId, String userUrl) {
        // aId and acUrl are the parameter names the avatar endpoint receives.
        Map<String, String> map = new HashMap<>();
        map.put("aId", userId);
        map.put("acUrl", userUrl);
        HttpMethod.getApi().loadUserHead(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // The dialog is closed even when the request fails, so it never stays
                        // open.
                        getV().choseUpHeadDialog();
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        log(stringHttpResult.toString());
                        // Success needs both status code 0 and the exact message "请求成功"; only then
                        // writeToSp runs. Both branches toast the message and close the dialog.
                        if ((stringHttpResult.getStatusCode() == 0) && stringHttpResult.getMsg().equals("请求成功")) {
                            ToastUtils.show(stringHttpResult.getMsg());
                            getV().writeToSp();
                            getV().choseUpHeadDialog();
                        } else {
                            ToastUtils.show(stringHttpResult.getMsg());
                            getV().choseUpHeadDialog();
                        }
                    }
                });
    }

    /**
     * 上传图片
     *
     * @param map 基本参数
     */
    public void saveImage(Map<String, String> map) {
        // The caller's map is sent as is, with no fields added here.
        HttpMethod.getApi().saveImage(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().choseUpHeadDialog();

                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        log(result.toString());
                        // Null data counts as a failed upload: the message is toasted and the
                        // dialog closed. Otherwise the returned string is recorded with addPicUrls
                        // before upLoadHead runs, so it is in place for that step.
                        if (result.getData() == null) {
                            getV().toast(result.getMsg());
                            getV().choseUpHeadDialog();
                        } else {
                            log(result.getData());
                            getV().addPicUrls(result.getData());
                            getV().upLoadHead();
                        }

                    }
                });
    }
}
