/*
 * Loads a paged list of a team's fault work orders for MultiOrderTypeCommonActivity, along with
 * the service type and service entry choice lists. getTeamFaultWorkList sends paging,
 * organisation, team, type, search text and the two ids to the server. It returns the page
 * together with the page index that was requested. The two list methods convert server records
 * into PopupWindowItem lists of id and text. Every request uses the XApi transformer and scheduler
 * and is tied to the activity's lifecycle; getV() already has the activity type here, so no cast
 * is needed.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.order.model.ServiceEntry;
import com.talvevex.dianyi.mvp.order.model.ServiceType;
import com.talvevex.dianyi.mvp.order.view.MultiOrderTypeCommonActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;

public class MultiOrderTypeCommonPresent extends XPresent<MultiOrderTypeCommonActivity> {

    public void getTeamFaultWorkList(int pageIndex, int pageSize,String orgName, String teamId, int type, String search,  String fwStId, String fwSeId) {
        // pageIndex is read again inside onNext; the anonymous subscriber can capture it because
        // the parameter is never reassigned.
        HttpMethod.getApi().getTeamFaultWorkList(pageIndex, pageSize,orgName, teamId, type, search, fwStId, fwSeId)
                .compose(XApi.<HttpResult<PageList<FaultWork>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<FaultWork>>>getScheduler())
                .compose((getV()).<HttpResult<PageList<FaultWork>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<FaultWork>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // On failure refreshing stops and the error view is shown, whichever page
                        // was requested.
                        getV().stopRefreshing();
                        getV().showErrorView();

                    }

                    @Override
                    public void onNext(HttpResult<PageList<FaultWork>> result) {
                        log(result.toString());

                        // The requested pageIndex is handed back with the page, pairing each
                        // response with the page it answers; the data is passed on without a null
                        // check.
                        getV().setTeamFaultWorkList(pageIndex, result.getData());

                    }
                });
    }


    public void getGetServiceTypeList(String orgName) {
        HttpMethod.getApi().getServiceTypeList(orgName)
                .compose(XApi.<HttpResult<List<ServiceType>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ServiceType>>>getScheduler())
                .compose((getV()).<HttpResult<List<ServiceType>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<ServiceType>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged; setServiceType is not called.
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ServiceType>> result) {
                        log(result.toString());
                        // Null data skips the update; each ServiceType becomes an item with StId
                        // as id and StName as text, in server order.
                        if (result.getData() != null) {
                            List<PopupWindowItem> list = new ArrayList<>();
                            for (ServiceType serviceType : result.getData()) {
                                PopupWindowItem item = new PopupWindowItem();
                                item.setId(serviceType.getStId());
                                item.setTxt(serviceType.getStName());
                                list.add(item);
                            }
                            getV().setServiceType(list);
                        }

                    }
                });
    }

    public void getGetServiceEntryList(String orgName, String stId) {
        HttpMethod.getApi().getServiceEntryList(orgName, stId)
                .compose(XApi.<HttpResult<List<ServiceEntry>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ServiceEntry>>>getScheduler())
                .compose((getV()).<HttpResult<List<ServiceEntry>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<ServiceEntry>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged; setServiceEntry is not called.
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ServiceEntry>> result) {
                        log(result.toString());
                        // Null data skips the update; each ServiceEntry becomes an item with SeId
                        // as id and SeName as text, in server order.
                        if (result.getData() != null) {
                            List<PopupWindowItem> list = new ArrayList<>();
                            for (ServiceEntry serviceEntry : result.getData()) {
                                PopupWindowItem item = new PopupWindowItem();
                                item.setId(serviceEntry.getSeId());
                                item.setTxt(serviceEntry.getSeName());
                                list.add(item);
                            }

                            getV().setServiceEntry(list);
                        }
                    }
                });
    }
}
