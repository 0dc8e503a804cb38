/*
 * Requests a page of MLRecord rows for MaintenanceYearActivity through the API transformer, the
 * scheduler and the activity's lifecycle binding. A non-null body goes to getData, a null body to
 * showEmptyView, and a failure to showErrorView followed by stopRefresh.
 */
package com.talvevex.dianyi.mvp.maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.maintenance.model.MLRecord;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceYearActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;

public class MaintenanceYearPresent extends XPresent<MaintenanceYearActivity> {
    /**
     * Filters are passed to the API as given. pageIndex is final so the anonymous subscriber can
     * return it to getData: asking for page 4 yields getData(4, list, totalRecord).
     */
    public void getMLRecordList(final int pageIndex, int pageSize, String orgName, String loginName, int type, String search) {
        HttpMethod.getApi().getMLRecordList(pageIndex, pageSize, orgName, loginName, type, search)
                .compose(XApi.<HttpResult<PageList<MLRecord>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<MLRecord>>>getScheduler())
                .compose(getV().<HttpResult<PageList<MLRecord>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<MLRecord>>>() {
                    // Failure shows the error view, then stops the refresh. Success paths here
                    // never call stopRefresh.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showErrorView();
                        getV().stopRefresh();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<MLRecord>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        // A null data body switches the view to its empty state, and getData is
                        // not called.
                        if (pageListHttpResult.getData()==null){
                            getV().showEmptyView();
                        }else {
                            getV().getData(pageIndex,pageListHttpResult.getData().getList(),pageListHttpResult.getData().getTotalRecord());
                        }
                    }
                });
    }
}
