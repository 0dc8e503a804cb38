/*
 * Submits a self-audit decision for a fault work order from SelfAuditActivity and reports the
 * result back to it. One RxJava chain sends the query map, then closes the dialog and re-enables
 * committing whatever the outcome. It then shows the success path or the server message.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.order.view.SelfAuditActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.Map;

public class SelfAuditPresent extends XPresent<SelfAuditActivity> {
    public void auditSelfFaultWork(Map<String,String> queryMap){
        HttpMethod.getApi().auditSelfFaultWork(queryMap)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // The failure path restores the dialog and commit state too, so a network
                        // error does not leave the form locked.
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<String> o) {
                        log(o.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                        if (o.getStatusCode() == 0) {
                            getV().toast("提交成功");
                            getV().backAndRefreshOrder();
                        } else {
                            getV().toast(o.getMsg());
                        }
                    }
                });
    }
}
