/*
 * Fetches one page of MLRecord rows for MaintenanceFinishActivity and routes the result to that
 * view. The request passes through the API transformer, then the scheduler, then the activity's
 * lifecycle binding, which ties the subscription to the activity's lifecycle. Success goes to
 * getData or showEmptyView, and failure goes to showErrorView followed by stopRefresh.
 */
package com.talvevex.dianyi.mvp.maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.maintenance.model.MLRecord;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceFinishActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;

public class MaintenanceFinishPresent extends XPresent<MaintenanceFinishActivity> {

    /**
     * pageIndex is final because the anonymous subscriber captures it and hands it back to getData
     * with the rows and total record count. For example, a request for page 3 reports 3. The other
     * arguments go to the API unchanged.
     */
    public void getMLRecordList(final int pageIndex, int pageSize, String orgName, String loginName, int type, String search) {
        HttpMethod.getApi().getMLRecordList(pageIndex, pageSize, orgName, loginName, type, search)
                .compose(XApi.<HttpResult<PageList<MLRecord>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<MLRecord>>>getScheduler())
                .compose(getV().<HttpResult<PageList<MLRecord>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<MLRecord>>>() {
                    // On failure the error view is shown before the refresh is stopped. In this
                    // presenter stopRefresh is called only on this path.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showErrorView();
                        getV().stopRefresh();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<MLRecord>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        // A response with null data shows the empty view, and getData is not
                        // called.
                        if (pageListHttpResult.getData()==null){
                            getV().showEmptyView();
                        }else {
                            getV().getData(pageIndex,pageListHttpResult.getData().getList(),pageListHttpResult.getData().getTotalRecord());
                        }

                    }
                });
    }
}
