/*
 * Presenter that requests fault work orders by organisation name, login name and a work id, and
 * feeds the returned list to the history order activity.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.order.view.HistoryOrderActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.List;

public class HistoryOrderPresent extends XPresent<HistoryOrderActivity> {

    public void getRequestUserFaultWorkList(String orgName, String loginName, String fwId) {
        HttpMethod.getApi().getReuqestUserFaultWorkList(orgName, loginName, fwId).compose(XApi.<HttpResult<List<FaultWork>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<FaultWork>>>getScheduler())
                .compose(getV().<HttpResult<List<FaultWork>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<FaultWork>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // On failure the refresh indicator is stopped before the error view is
                        // shown, so the screen does not stay in a loading state.
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<List<FaultWork>> result) {
                        log(result.toString());
                        // Unlike the asset presenters there is no null check here, so the
                        // activity's setter receives the data even when it is null and must handle
                        // that case.
                        getV().setRequestUserFaultWorkList(result.getData());
                    }
                });
    }

}
