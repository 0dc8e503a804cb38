/*
 * Feeds the self-audit approval form of a fault work order with its pick lists (SLA, dictionary
 * fields, service types, service entries, teams) and submits the audit. Each public method runs
 * one RxJava chain: an API call, then the XApi transformer, the XApi scheduler and the view
 * lifecycle binding, then an ApiSubscriber. On success the subscriber turns each server record
 * into a PopupWindowItem of id and name and hands the list to one SelfAuditPassActivity setter.
 * Errors are logged, and the submit call also restores the form. The presenter holds no state;
 * getServiceEntryList needs a service type id, so the caller supplies it after a type is chosen.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.main.Team;
import com.talvevex.dianyi.mvp.new_order.model.SelectList;
import com.talvevex.dianyi.mvp.order.model.SLA;
import com.talvevex.dianyi.mvp.order.model.ServiceEntry;
import com.talvevex.dianyi.mvp.order.model.ServiceType;
import com.talvevex.dianyi.mvp.order.view.SelfAuditPassActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelfAuditPassPresent extends XPresent<SelfAuditPassActivity> {
    /**
     * Loads the SLA options for an organisation as id/name popup items.
     */
    public void getSLAList(String orgName) {
        HttpMethod.getApi().getSLAList(orgName)
                .compose(XApi.<HttpResult<List<SLA>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SLA>>>getScheduler())
                .compose(getV().<HttpResult<List<SLA>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SLA>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<SLA>> o) {
                        log(o.toString());
                        // A null payload leaves the SLA list in the view unchanged; failures are
                        // only logged.
                        if (o.getData() != null) {
                            List<PopupWindowItem> slaItems = new ArrayList<>();
                            for (SLA sla : o.getData()) {
                                // Each SLA maps to one PopupWindowItem, id first and then display
                                // name, keeping the server's order.
                                slaItems.add(new PopupWindowItem(sla.getSlaId(), sla.getSlaName()));
                            }
                            getV().setSlaItems(slaItems);
                        }
                    }
                });
    }

    /**
     * Same request as the other dictionary lookups, but with four field types for this form; type
     * is final so the callback can switch on it.
     */
    public void getSelectItemList(String orgName, final String type) {
        HttpMethod.getApi().getSelectItemLis(orgName, type)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<HttpResult<List<SelectList>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SelectList>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<SelectList>> o) {
                        log(o.toString());
                        if (o.getData() != null) {
                            List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                            for (SelectList selectList : o.getData()) {
                                popupWindowItems.add(new PopupWindowItem(selectList.getDCode(), selectList.getDName()));
                            }
                            // The type names the setter to call. For example, "fwUrgency" with
                            // three entries sends three items to setUrgencyItems. A type not among
                            // the four cases is built and then discarded, and a null type would
                            // throw at the switch.
                            switch (type) {
                                case "fwPriority":
                                    getV().setPriorityItems(popupWindowItems);
                                    break;
                                case "fwUrgency":
                                    getV().setUrgencyItems(popupWindowItems);
                                    break;
                                case "fwAffectingLevel":
                                    getV().setInfluenceLevelItems(popupWindowItems);
                                    break;
                                case "fwTechnicalDifficulty":
                                    getV().setTechnicalDifficultyItems(popupWindowItems);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Loads the service types for an organisation. Each type's id can then be passed to
     * getServiceEntryList as stId.
     */
    public void getServiceTypeList(String orgName) {
        HttpMethod.getApi().getServiceTypeList(orgName)
                .compose(XApi.<HttpResult<List<ServiceType>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ServiceType>>>getScheduler())
                .compose(getV().<HttpResult<List<ServiceType>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<ServiceType>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ServiceType>> o) {
                        log(o.toString());
                        if (o.getData() != null) {
                            List<PopupWindowItem> serviceTypeItems = new ArrayList<>();
                            for (ServiceType serviceType : o.getData()) {
                                serviceTypeItems.add(new PopupWindowItem(serviceType.getStId(), serviceType.getStName()));
                            }
                            getV().setServiceTypeItems(serviceTypeItems);
                        }
                    }
                });
    }

    /**
     * Loads the service catalogue entries under one service type for an organisation and sends
     * them to the view as catalogue items.
     */
    public void getServiceEntryList(String orgName, String stId) {
        HttpMethod.getApi().getServiceEntryList(orgName, stId)
                .compose(XApi.<HttpResult<List<ServiceEntry>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ServiceEntry>>>getScheduler())
                .compose(getV().<HttpResult<List<ServiceEntry>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<ServiceEntry>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ServiceEntry>> o) {
                        log(o.toString());
                        if (o.getData() != null) {
                            List<PopupWindowItem> serviceCatalogueItems = new ArrayList<>();
                            for (ServiceEntry serviceEntry : o.getData()) {
                                serviceCatalogueItems.add(new PopupWindowItem(serviceEntry.getSeId(), serviceEntry.getSeName()));
                            }
                            getV().setServiceCatalogueItems(serviceCatalogueItems);
                        }
                    }
                });
    }

    /**
     * Loads the teams that can take the work order fwId for the given operation type and offers
     * them as work-group items, keyed by team id.
     */
    public void getTeamList(String fwId, int opType) {
        HttpMethod.getApi().getTeamList(fwId, opType)
                .compose(XApi.<HttpResult<List<Team>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Team>>>getScheduler())
                .compose(getV().<HttpResult<List<Team>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Team>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<Team>> o) {
                        log(o.toString());
                        if (o.getData() != null) {
                            List<PopupWindowItem> workGroupItems = new ArrayList<>();
                            for (Team team : o.getData()) {
                                workGroupItems.add(new PopupWindowItem(team.getTId(), team.getTName()));
                            }
                            getV().setWorkGroupItems(workGroupItems);
                        }
                    }
                });
    }
    /**
     * Submits the approved self-audit as a map of query parameters. The dialog is closed and
     * committing re-enabled on both success and failure before the result is checked.
     */
    public void auditSelfFaultWork(Map<String, String> queryMap) {
        HttpMethod.getApi().auditSelfFaultWork(queryMap)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // Clearing the dialog here as well keeps the form usable when the request
                        // itself fails.
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<String> o) {
                        log(o.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                        // A status code of 0 is success: the view shows a fixed success message
                        // and returns to refresh the order. Otherwise the server's message is
                        // shown and the user stays on the form.
                        if (o.getStatusCode() == 0) {
                            getV().toast("提交成功");
                            getV().backAndRefreshOrder();
                        } else {
                            getV().toast(o.getMsg());
                        }
                    }
                });
    }
}
