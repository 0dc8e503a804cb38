/*
 * Submits acceptance of a fault work order from a form map and reports back to
 * ReceiveOrderActivity. The progress dialog is closed and the commit control re-enabled both on
 * failure and on every response, so the form is usable again after either outcome. Status 0 shows
 * a success toast and returns with an order refresh; other codes show the server message.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.order.view.ReceiveOrderActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.Map;

public class ReceiveOrderPresent extends XPresent<ReceiveOrderActivity> {

    public void acceptFaultWork(Map<String,String> map) {
        HttpMethod.getApi().acceptFaultWork(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose((((ReceiveOrderActivity)getV()).<HttpResult<String>>bindToLifecycle()))
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // Re-enabling commit after a failure lets the acceptance be sent again.
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        log(result.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                        // Only status 0 is treated as success; any other code keeps the screen
                        // open with the server's message.
                        if(result.getStatusCode() == 0){
                            getV().toast("提交成功");
                            getV().backAndRefreshOrder();
                        }else {
                            getV().toast(result.getMsg());
                        }
                    }
                });
    }

}
