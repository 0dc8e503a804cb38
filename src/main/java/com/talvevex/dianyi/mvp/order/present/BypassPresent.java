/*
 * Presenter behind BypassActivity that loads pickers, uploads images and sends the
 * appointSecondFaultWork request. getTeamList and getAdminUserListByTeam build PopupWindowItem
 * lists for work groups and technologists, while getCooperationList hands cooperation records to
 * the view unchanged. saveImage uploads one image, reports the returned URL to the view and then
 * calls the view's isAppointSecondFaultWork, so the final submit is reached through the view
 * rather than from this class. Every request is bound to the activity's lifecycle.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.AdminUser;
import com.talvevex.dianyi.mvp.main.Team;
import com.talvevex.dianyi.mvp.order.model.Cooperation;
import com.talvevex.dianyi.mvp.order.view.BypassActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BypassPresent extends XPresent<BypassActivity> {
    public void getTeamList(String orgName, int type) {
        HttpMethod.getApi()
                .getTeamList(orgName, type)
                .compose(XApi.<HttpResult<List<Team>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Team>>>getScheduler())
                .compose(getV().<HttpResult<List<Team>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Team>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures in the picker loads are only logged.
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<Team>> listHttpResult) {
                        log(listHttpResult.toString());
                        if (listHttpResult.getData() != null) {
                            // Teams become items keyed by tId and labelled with tName, one per
                            // team in server order; an empty list still reaches the view as an
                            // empty item list.
                            List<PopupWindowItem> workGroupItems = new ArrayList<>();
                            for (Team team : listHttpResult.getData()) {
                                PopupWindowItem item = new PopupWindowItem(team.getTId(), team.getTName());
                                workGroupItems.add(item);
                            }
                            getV().setWorkGroupItems(workGroupItems);
                        }
                    }
                });
    }

    /**
     * All paging, team, status and search arguments are forwarded unchanged; page and pageSize
     * pick which slice of users the picker gets.
     */
    public void getAdminUserListByTeam(int page, int pageSize, String orgName, String teamId, int status, String search) {
        HttpMethod.getApi()
                .getAdminUserListByTeam(page, pageSize, orgName, teamId, status, search)
                .compose(XApi.<HttpResult<PageList<AdminUser>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<AdminUser>>>getScheduler())
                .compose(getV().<HttpResult<PageList<AdminUser>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<AdminUser>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<PageList<AdminUser>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        if (pageListHttpResult.getData() != null) {
                            List<PopupWindowItem> technologistItems = new ArrayList<>();
                            // Only the users on the requested page are mapped, each to an acId key
                            // and an acName label.
                            for (AdminUser adminUser : pageListHttpResult.getData().getList()) {
                                PopupWindowItem item = new PopupWindowItem(adminUser.getAcId(), adminUser.getAcName());
                                technologistItems.add(item);
                            }
                            getV().setTechnologistItems(technologistItems);
                        }
                    }
                });
    }

    /**
     * Loads the cooperation records for the organisation and the given aId; the list goes to the
     * view as received, with no mapping.
     */
    public void getCooperationList(String orgName, String aId) {
        HttpMethod.getApi()
                .getCooperationList(orgName, aId)
                .compose(XApi.<HttpResult<List<Cooperation>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Cooperation>>>getScheduler())
                .compose(getV().<HttpResult<List<Cooperation>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Cooperation>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<Cooperation>> listHttpResult) {
                        log(listHttpResult.toString());
                        // Null data leaves the view's cooperations as they were, while an empty
                        // list is still passed on.
                        if (listHttpResult.getData() != null) {
                            getV().setCooperations(listHttpResult.getData());
                        }
                    }
                });
    }

    /**
     * Uploads one image described by the map; unlike the submit calls, success here is judged by a
     * non-null data string, not by the status code.
     */
    public void saveImage(Map<String, String> map) {
        HttpMethod.getApi()
                .saveImage(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed upload is only logged; the dialog and commit state stay as the
                        // view left them.
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        log(stringHttpResult.toString());
                        if (stringHttpResult.getData() == null) {
                            getV().toast(stringHttpResult.getMsg());
                        }else {
                            // Order matters: the URL is added first, so isAppointSecondFaultWork
                            // runs after the view already holds it.
                            getV().addPicUrls(stringHttpResult.getData());
                            getV().isAppointSecondFaultWork();
                        }
                    }
                });

    }

    /**
     * Sends the second appointment form; both outcomes close the dialog and re-enable commit
     * before the status is examined.
     */
    public void appointSecondFaultWork(Map<String, String> map) {
        HttpMethod.getApi()
                .appointSecondFaultWork(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed submit toasts nothing and only restores the form, so the user
                        // can try again.
                        log(error.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        log(httpResult.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                        // Status code 0 toasts success and calls backAndRefreshOrder; any other
                        // code toasts the server's message instead.
                        if (httpResult.getStatusCode() == 0) {
                            getV().toast("提交成功");
                            getV().backAndRefreshOrder();
                        }else {
                            getV().toast(httpResult.getMsg());
                        }
                    }
                });
    }
}
