/*
 * Feeds MainOrderFragment with team work-order statistics and with the service type and service
 * entry choice lists. getTeamStatistic turns the server's label-to-count map into a fixed, ordered
 * list of ten KeyValue rows. The two list calls convert server records into PopupWindowItem lists
 * of id and text. Each request is bound to the fragment's lifecycle. getSLAList fetches SLA data
 * for a fixed organisation name and only logs it.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.order.model.KeyValue;
import com.talvevex.dianyi.mvp.order.model.SLA;
import com.talvevex.dianyi.mvp.order.model.ServiceEntry;
import com.talvevex.dianyi.mvp.order.model.ServiceType;
import com.talvevex.dianyi.mvp.order.view.MainOrderFragment;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainOrderPresent extends XPresent<MainOrderFragment> {
    public void getTeamStatistic(String orgName, String teamId, int type, String fwStId, String fwSeId) {
        // Logs all arguments concatenated with no separator; for example, orgName "A", teamId "7",
        // type 2 and two null ids log as A72nullnull.
        log(orgName + teamId + type + fwStId + fwSeId);
        HttpMethod.getApi().getTeamStatistic(orgName, teamId, type, fwStId, fwSeId)
                .compose(XApi.<HttpResult<Map<String, String>>>getApiTransformer())
                .compose(XApi.<HttpResult<Map<String, String>>>getScheduler())
                .compose((((MainOrderFragment) getV()).<HttpResult<Map<String, String>>>bindToLifecycle()))
                .subscribe(new ApiSubscriber<HttpResult<Map<String, String>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // Failure stops refreshing and shows the error view; loadTeamStatistic is
                        // not called.
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<Map<String, String>> result) {
                        log(result.toString());
                        // With null data nothing below runs, including stopRefreshing.
                        if (result.getData() != null) {
                            List<KeyValue>  list = new ArrayList<>();
                            Map<String, String> map = result.getData();
                            // The rows are built in a fixed order by looking up each Chinese label
                            // as a map key: overdue, overdue today, awaiting acceptance, awaiting
                            // response, awaiting resolution, hung up, awaiting close, awaiting
                            // return visit, closed, and all orders. A label missing from the map
                            // still yields a row, with a null value, so the list always has these
                            // ten rows in this order.
                            list.add(new KeyValue("已逾期的工单", map.get("已逾期的工单")));
                            list.add(new KeyValue("当天逾期的工单", map.get("当天逾期的工单")));
                            list.add(new KeyValue("待受理的工单", map.get("待受理的工单")));
                            list.add(new KeyValue("待响应的工单", map.get("待响应的工单")));
                            list.add(new KeyValue("待解决的工单", map.get("待解决的工单")));
                            list.add(new KeyValue("挂起的工单", map.get("挂起的工单")));
                            list.add(new KeyValue("待关闭的工单", map.get("待关闭的工单")));
                            list.add(new KeyValue("待回访的工单", map.get("待回访的工单")));
                            list.add(new KeyValue("已关闭的工单", map.get("已关闭的工单")));
                            list.add(new KeyValue("所有工单", map.get("所有工单")));

                            // The rows are handed over before stopRefreshing, so they are already
                            // loaded when refreshing ends.
                            getV().loadTeamStatistic(list);
                            getV().stopRefreshing();
                        }

                    }
                });
    }

    public void getGetServiceTypeList(String orgName) {
        HttpMethod.getApi().getServiceTypeList(orgName)
                .compose(XApi.<HttpResult<List<ServiceType>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ServiceType>>>getScheduler())
                .compose((((MainOrderFragment) getV()).<HttpResult<List<ServiceType>>>bindToLifecycle()))
                .subscribe(new ApiSubscriber<HttpResult<List<ServiceType>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged; setServiceType is not called.
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ServiceType>> result) {
                        log(result.toString());
                        if (result.getData() != null) {
                            List<PopupWindowItem> list = new ArrayList<>();
                            for (ServiceType serviceType : result.getData()) {
                                PopupWindowItem item = new PopupWindowItem();
                                // StId becomes the item id and StName its text; the items keep the
                                // server's order.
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
        // Sends orgName and stId to the service entry endpoint; only a non-null result reaches
        // setServiceEntry.
        HttpMethod.getApi().getServiceEntryList(orgName, stId)
                .compose(XApi.<HttpResult<List<ServiceEntry>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ServiceEntry>>>getScheduler())
                .compose((((MainOrderFragment) getV()).<HttpResult<List<ServiceEntry>>>bindToLifecycle()))
                .subscribe(new ApiSubscriber<HttpResult<List<ServiceEntry>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged; setServiceEntry is not called.
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ServiceEntry>> result) {
                        log(result.toString());
                        if (result.getData() != null) {
                            List<PopupWindowItem> list = new ArrayList<>();
                            for (ServiceEntry serviceEntry : result.getData()) {
                                PopupWindowItem item = new PopupWindowItem();
                                // SeId becomes the item id and SeName its text; the items keep the
                                // server's order.
                                item.setId(serviceEntry.getSeId());
                                item.setTxt(serviceEntry.getSeName());
                                list.add(item);
                            }

                            getV().setServiceEntry(list);
                        }
                    }
                });
    }

    public void getSLAList() {

        // The organisation name is a fixed string here rather than a parameter, so this request
        // does not follow the orgName passed to the other methods.
        HttpMethod.getApi().getSLAList("示例大学")
                .compose(XApi.<HttpResult<List<SLA>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SLA>>>getScheduler())
                .compose((((MainOrderFragment) getV()).<HttpResult<List<SLA>>>bindToLifecycle()))
                .subscribe(new ApiSubscriber<HttpResult<List<SLA>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<SLA>> result) {
                        // The SLA response is only logged; nothing is passed to the fragment.
                        log(result.toString());

                    }
                });
    }
}
