/*
 * Requests a page of MLRecord rows for MaintenanceWeekActivity using the same transformer,
 * scheduler and lifecycle chain as the other list presenters. Outcomes go to the view as getData
 * for a non-null body, showEmptyView for a null body, or showErrorView plus stopRefresh on
 * failure.
 */
package com.talvevex.dianyi.mvp.maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.maintenance.model.MLRecord;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceWeekActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;

public class MaintenanceWeekPresent extends XPresent<MaintenanceWeekActivity> {
    /**
     * All filters go straight to the API. pageIndex is final because the anonymous subscriber
     * captures it and echoes it to getData; page 1 comes back as 1 with its rows and total count.
     */
    public void getMLRecordList(final int pageIndex, int pageSize, String orgName, String loginName, int type, String search) {
        HttpMethod.getApi().getMLRecordList(pageIndex, pageSize, orgName, loginName, type, search)
                .compose(XApi.<HttpResult<PageList<MLRecord>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<MLRecord>>>getScheduler())
                .compose(getV().<HttpResult<PageList<MLRecord>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<MLRecord>>>() {
                    // On failure the error view comes first, then the refresh is stopped. This is
                    // the only place this presenter calls stopRefresh.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showErrorView();
                        getV().stopRefresh();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<MLRecord>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        // Null data shows the empty view instead of passing rows to getData.
                        if (pageListHttpResult.getData()==null){
                            getV().showEmptyView();
                        }else {
                            getV().getData(pageIndex,pageListHttpResult.getData().getList(),pageListHttpResult.getData().getTotalRecord());
                        }
                    }
                });
    }
}
