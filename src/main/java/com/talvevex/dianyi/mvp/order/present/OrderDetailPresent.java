/*
 * Runs three requests for OrderDetailActivity: a permission query, the fetch of one fault work
 * order, and marking a message as read. permissions and readMessage build their form maps here and
 * only log the response. getFaultWork is the only one that updates the activity: it stores the
 * order and then pushes it on to the activity's fragments. All three use the XApi transformer and
 * scheduler and are bound to the activity's lifecycle.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailPresent extends XPresent<OrderDetailActivity> {

    public void permissions(String orgName, String loginName, String powerValue) {
        // The map keys orgName, loginName and powerValue are the field names the request sends;
        // each value is put in exactly as passed.
        Map<String, String> params = new HashMap<>();
        params.put("orgName", orgName);
        params.put("loginName", loginName);
        params.put("powerValue", powerValue);
        HttpMethod.getApi().permissions(params)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose((getV()).<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged; nothing is shown to the user.
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        log(result.toString());

                    }
                });
    }

    public void getFaultWork(String fwId) {
        HttpMethod.getApi().getFaultWork(fwId)
                .compose(XApi.<HttpResult<FaultWork>>getApiTransformer())
                .compose(XApi.<HttpResult<FaultWork>>getScheduler())
                .compose((getV()).<HttpResult<FaultWork>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<FaultWork>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<FaultWork> result) {
                        log(result.toString());
                        // Null data skips all three calls; otherwise the order is stored with
                        // setFaultWork before it is sent to the fragment and the fragment view is
                        // refreshed.
                        if (result.getData() != null) {
                            getV().setFaultWork(result.getData());
                            getV().sendOrderToFragment();
                            getV().refreshFragmentView();
                        }

                    }
                });
    }

    public void readMessage(String mId) {
        Map<String, String> params = new HashMap<>();
        // The message id is sent as a one-entry map under the key mId.
        params.put("mId", mId);
        HttpMethod.getApi().readMessage(params)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose((getV()).<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged; nothing is shown to the user.
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        log(result.toString());

                    }
                });
    }
}
