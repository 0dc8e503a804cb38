/*
 * Loads one MLRecord by id for MaintenanceUIdActivity through the shared transformer, scheduler
 * and lifecycle chain. The result goes to the view's getDataList.
 */
package com.talvevex.dianyi.mvp.maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.maintenance.model.MLRecord;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceUIdActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

public class MaintenanceItemPresent extends XPresent<MaintenanceUIdActivity> {
    public void getMLRecord(String id) {
        HttpMethod.getApi().getMLRecord(id)
                .compose(XApi.<HttpResult<MLRecord>>getApiTransformer())
                .compose(XApi.<HttpResult<MLRecord>>getScheduler())
                .compose(getV().<HttpResult<MLRecord>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<MLRecord>>() {
                    // Failures only log the error. The view receives no callback, so any loading
                    // state it shows is left as it is.
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<MLRecord> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        // There is no null check here, so getDataList receives whatever getData
                        // returns, null included.
                        getV().getDataList(pageListHttpResult.getData());
                    }
                });
    }
}
