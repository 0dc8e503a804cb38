/*
 * Requests one page of MLRecord rows for MaintenanceMountActivity, applying the API transformer,
 * the scheduler and the activity's lifecycle binding in that order before subscribing. Results
 * reach the view through getData or showEmptyView. On failure the view gets showErrorView and then
 * stopRefresh.
 */
package com.talvevex.dianyi.mvp.maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.maintenance.model.MLRecord;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceMountActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;

public class MaintenanceMountPresent extends XPresent<MaintenanceMountActivity> {
    /**
     * type and search go to the API unchanged. pageIndex is final so the subscriber can pass it
     * back: a request for page 2 reports 2 to getData together with that page's list and
     * totalRecord.
     */
    public void getMLRecordList(final int pageIndex, int pageSize, String orgName, String loginName, int type, String search) {
        HttpMethod.getApi().getMLRecordList(pageIndex, pageSize, orgName, loginName, type, search)
                .compose(XApi.<HttpResult<PageList<MLRecord>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<MLRecord>>>getScheduler())
                .compose(getV().<HttpResult<PageList<MLRecord>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<MLRecord>>>() {
                    // Failure shows the error view and then stops the refresh. Success does not
                    // call stopRefresh here.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showErrorView();
                        getV().stopRefresh();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<MLRecord>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        // When the response body has no data, the empty view is shown and getData
                        // is skipped.
                        if (pageListHttpResult.getData() == null) {
                            getV().showEmptyView();
                        } else {
                            getV().getData(pageIndex, pageListHttpResult.getData().getList(), pageListHttpResult.getData().getTotalRecord());
                        }
                    }
                });
    }
}
