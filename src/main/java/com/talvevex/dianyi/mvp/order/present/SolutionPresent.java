/*
 * Loads the records of a fault work order for SolutionFragment. The list request drives the
 * fragment's refresh state: a successful reply replaces the records, and a failure stops
 * refreshing and shows the error view. Each call is a single RxJava chain bound to the fragment's
 * lifecycle.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.order.model.FaultWorkRecord;
import com.talvevex.dianyi.mvp.order.view.SolutionFragment;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.List;

public class SolutionPresent extends XPresent<SolutionFragment> {
    /**
     * Requests the records of work order fwId filtered by frRecordType.
     */
    public void getFaultWorkRecordList(String fwId, String frRecordType) {
        HttpMethod.getApi().getFaultWorkRecordList(fwId, frRecordType)
                .compose(XApi.<HttpResult<List<FaultWorkRecord>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<FaultWorkRecord>>>getScheduler())
                .compose(getV().<HttpResult<List<FaultWorkRecord>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<FaultWorkRecord>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // Refreshing is stopped before the error view is shown, so the indicator
                        // does not keep spinning over the error.
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<List<FaultWorkRecord>> o) {
                        log(o.toString());
                        // The data goes to the fragment without a null check, so a reply with null
                        // data is passed on as null, and the fragment must cope with it.
                        getV().setFaultWorkRecordList(o.getData());
                    }

                });
    }

    public void getFaultWorkRecord() {
        HttpMethod.getApi().getFaultWorkRecord("be50856a-3ef0-4b8c-8cee-5413d132eddb")
                .compose(XApi.<HttpResult<FaultWorkRecord>>getApiTransformer())
                .compose(XApi.<HttpResult<FaultWorkRecord>>getScheduler())
                .compose(getV().<HttpResult<FaultWorkRecord>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<FaultWorkRecord>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<FaultWorkRecord> o) {
                        log(o.toString());
                    }

                });
    }
}
