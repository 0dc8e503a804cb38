/*
 * Loads one page of ExceptionTracking entries for MaintenanceUnusualActivity, filtered by search,
 * orgName and state. Both a failure and a null body end the refresh, but only a failure shows the
 * error view. No empty view is shown from this presenter.
 */
package com.talvevex.dianyi.mvp.maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.maintenance.model.ExceptionTracking;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceUnusualActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;

public class MaintenanceUnusuakPresent extends XPresent<MaintenanceUnusualActivity> {
    /**
     * The argument order differs from the MLRecord list calls: search comes first, and there is no
     * loginName or type. pageIndex is final so the subscriber can return it with the page.
     */
    public void getExceptionTrackingList(String search, final int pageIndex, int pageSize, String orgName, String state) {
        HttpMethod.getApi().getExceptionTrackingList(search, pageIndex, pageSize, orgName, state)
                .compose(XApi.<HttpResult<PageList<ExceptionTracking>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<ExceptionTracking>>>getScheduler())
                .compose(getV().<HttpResult<PageList<ExceptionTracking>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<ExceptionTracking>>>() {
                    // The error is logged, the refresh is stopped, and then the error view is
                    // shown.
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().stopRefresh();
                        getV().showError();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<ExceptionTracking>> listHttpResult) {
                        log(listHttpResult.toString());
                        PageList<ExceptionTracking> data = listHttpResult.getData();
                        // A null body only stops the refresh and returns early, so getData is not
                        // called.
                        if (data == null) {
                            getV().stopRefresh();
                            return;
                        }
                        // getData receives the requested pageIndex, the page's list and its
                        // totalRecord. stopRefresh is not called on this path.
                        getV().getData(pageIndex,data.getList(),data.getTotalRecord());
                    }
                });
    }
}
