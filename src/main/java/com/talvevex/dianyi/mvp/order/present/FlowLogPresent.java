/*
 * Loads the flow records of one fault work order, identified by fwId and a type, and hands them to
 * FlowLogFragment. On failure the fragment stops refreshing and shows its error view; on success
 * the data list is passed on unchanged, null included.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.order.model.FaultWorkRecord;
import com.talvevex.dianyi.mvp.order.view.FlowLogFragment;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.List;

public class FlowLogPresent extends XPresent<FlowLogFragment> {

    public void getFaultWorkRecordList(String fwId, String type) {
        HttpMethod.getApi().getFaultWorkRecordList(fwId, type)
                .compose(XApi.<HttpResult<List<FaultWorkRecord>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<FaultWorkRecord>>>getScheduler())
                .compose((((FlowLogFragment)getV()).<HttpResult<List<FaultWorkRecord>>>bindToLifecycle()))
                .subscribe(new ApiSubscriber<HttpResult<List<FaultWorkRecord>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // Both steps run on every failure, so the fragment leaves its refreshing
                        // state as well as showing the error.
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<List<FaultWorkRecord>> result) {
                        log(result.toString());

                        // The list is forwarded with no null or empty check, so the fragment
                        // receives exactly what the server returned.
                        getV().setFaultWorkRecordList(result.getData());
                    }
                });
    }

}
