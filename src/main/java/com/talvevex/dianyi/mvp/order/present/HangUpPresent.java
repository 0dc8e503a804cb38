/*
 * Submits a hang-up request for a fault work order from a form map and reports the outcome to
 * HangUpActivity. Whatever the response, the progress dialog is closed and the commit control
 * re-enabled first. A status code of 0 then shows a success toast and returns with an order
 * refresh, while any other code shows the server message.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.order.view.HangUpActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.Map;

public class HangUpPresent extends XPresent<HangUpActivity> {

    public void hangFaultWork(Map<String, String> map) {
        HttpMethod.getApi().hangFaultWork(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose((((HangUpActivity) getV()).<HttpResult<String>>bindToLifecycle()))
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // Closing the dialog and re-enabling commit on failure lets the same
                        // submission be retried.
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        log(result.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                        // Only status 0 is treated as success; otherwise the server message is
                        // shown and the screen stays open.
                        if (result.getStatusCode() == 0) {
                            getV().toast("提交成功");
                            getV().backAndRefreshOrder();
                        } else {
                            getV().toast(result.getMsg());
                        }
                    }
                });
    }

}
