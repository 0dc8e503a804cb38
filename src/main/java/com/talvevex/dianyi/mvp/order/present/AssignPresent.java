/*
 * Presenter behind AssignActivity that loads two picker lists and submits the assignment.
 * getTeamList fills the work group choices, getAdminUserListByTeam fills the technologist choices
 * for one team, and appointFaultWork sends the view's map. Each request runs through the library's
 * API and scheduler transformers and is bound to the activity's lifecycle. Both loaders turn
 * server objects into PopupWindowItem pairs of id and label, and the view decides when each one is
 * called.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.AdminUser;
import com.talvevex.dianyi.mvp.main.Team;
import com.talvevex.dianyi.mvp.order.view.AssignActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssignPresent extends XPresent<AssignActivity> {
    public void getTeamList(String orgName, int type) {
        HttpMethod.getApi()
                .getTeamList(orgName, type)
                .compose(XApi.<HttpResult<List<Team>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Team>>>getScheduler())
                .compose(getV().<HttpResult<List<Team>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Team>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Load failures are only logged; the group picker keeps whatever items it
                        // already had.
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<Team>> listHttpResult) {
                        log(listHttpResult.toString());
                        if (listHttpResult.getData() != null) {
                            // A fresh list is built on each reply, so the view gets a whole
                            // replacement set; an empty data list still leads to a call, with an
                            // empty item list.
                            List<PopupWindowItem> workGroupItems = new ArrayList<>();
                            for (Team team : listHttpResult.getData()) {
                                // Each team becomes one item keyed by its tId and labelled with
                                // tName, in server order.
                                PopupWindowItem item = new PopupWindowItem(team.getTId(), team.getTName());
                                workGroupItems.add(item);
                            }
                            getV().setWorkGroupItems(workGroupItems);
                        }
                    }
                });
    }

    /**
     * The parameters go unchanged to the paged user query, and only the users on the requested
     * page are turned into items.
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
                            for (AdminUser adminUser : pageListHttpResult.getData().getList()) {
                                // Each user maps to an item keyed by acId and labelled with
                                // acName, so a page of three users gives three items in the same
                                // order.
                                PopupWindowItem item = new PopupWindowItem(adminUser.getAcId(), adminUser.getAcName());
                                technologistItems.add(item);
                            }
                            getV().setTechnologistItems(technologistItems);
                        }
                    }
                });
    }

    /**
     * The map carries the assignment fields as the view built them; both outcomes close the dialog
     * and re-enable commit so the form can be used again.
     */
    public void appointFaultWork(Map<String, String> map) {
        HttpMethod.getApi()
                .appointFaultWork(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        log(httpResult.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                        // Only status code 0 toasts success and calls backAndRefreshOrder; any
                        // other code toasts the server's message and leaves the activity open.
                        if (httpResult.getStatusCode() == 0) {
                            getV().toast("提交成功");
                            //刷新订单
                            getV().backAndRefreshOrder();
                        }else {
                            getV().toast(httpResult.getMsg());
                        }

                    }
                });

    }
}
