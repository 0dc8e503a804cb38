/*
 * Presenter that sends the view's map to the cancelHangFaultWork endpoint and reports the result
 * to CancelHangUpActivity. The reply passes the library's API and scheduler transformers and is
 * bound to the activity's lifecycle. The dialog and commit button are reset before the status is
 * checked.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.order.view.CancelHangUpActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.Map;

public class CancelHangUpPresent extends XPresent<CancelHangUpActivity> {
    public void cancelHangFaultWork(Map<String, String> map) {
        HttpMethod.getApi()
                .cancelHangFaultWork(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Whether the call fails or returns, the dialog is closed and commit
                        // re-enabled, so the form never stays locked after a reply.
                        log(error.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        log(stringHttpResult.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                        // Only status code 0 counts as done and leads to backAndRefreshOrder;
                        // other codes toast the server's message.
                        if (stringHttpResult.getStatusCode() == 0) {
                            getV().toast("提交成功");
                            getV().backAndRefreshOrder();
                        }else {
                            getV().toast(stringHttpResult.getMsg());
                        }
                    }
                });
    }
}
