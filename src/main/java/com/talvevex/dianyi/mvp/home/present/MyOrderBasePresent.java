/*
 * Fetches one page of fault work orders for the order list fragment and hands it to that view. The
 * request runs through XApi's API transformer and scheduler and is bound to the fragment's
 * lifecycle. On success the view receives the page through setAdminFaultWorkList; on failure it is
 * told to stop refreshing and show its error view.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.home.view.my_order.MyOrderBaseFragment;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;

public class MyOrderBasePresent extends XPresent<MyOrderBaseFragment> {
    /**
     * pageIndex is final because the callback captures it and passes it back with the page, so the
     * view can tell which page arrived; the other arguments go to the server unchanged.
     */
    public void getAdminFaultWorkList(final int pageIndex, int pageSize, String orgName, String loginName, final int type,String search) {

        HttpMethod.getApi().getAdminFaultWorkList(pageIndex, pageSize, orgName, loginName, type,search)
                .compose(XApi.<HttpResult<PageList<FaultWork>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<FaultWork>>>getScheduler())
                .compose(getV().<HttpResult<PageList<FaultWork>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<FaultWork>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<FaultWork>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        getV().setAdminFaultWorkList(pageIndex, pageListHttpResult.getData());


                    }
                });
    }

}
