/*
 * Presenter behind CloseActivity that fills three pickers and sends the closeFaultWork request.
 * getSelectItemList loads dictionary entries for the technical difficulty picker, getTeamList
 * loads the work groups and getAdminUserListByTeam loads the technologists of a team. Each loader
 * converts server objects into PopupWindowItem id-and-label pairs before handing them to the view.
 * closeFaultWork sends the form map and restores the form on either outcome before reporting the
 * result.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.AdminUser;
import com.talvevex.dianyi.mvp.main.Team;
import com.talvevex.dianyi.mvp.new_order.model.SelectList;
import com.talvevex.dianyi.mvp.order.view.CloseActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClosePresent extends XPresent<CloseActivity> {
    /**
     * The type string goes straight to the getSelectItemLis API; the result always lands in the
     * technical difficulty picker, whatever type was asked for.
     */
    public void getSelectItemList(String orgName, String type) {
        HttpMethod.getApi()
                .getSelectItemLis(orgName, type)
                .compose(XApi.<HttpResult<List<SelectList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SelectList>>>getScheduler())
                .compose(getV().<HttpResult<List<SelectList>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SelectList>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only the error message is logged here, not the full toString used
                        // elsewhere, and the picker is left untouched.
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<SelectList>> listHttpResult) {
                        log(listHttpResult.toString());
                        if (listHttpResult.getData() != null) {
                            List<PopupWindowItem> technicalDifficultyItems = new ArrayList<>();
                            for (SelectList selectList : listHttpResult.getData()) {
                                // Each entry becomes an item keyed by dCode and labelled with
                                // dName, so the view receives codes, not display names, as ids.
                                PopupWindowItem item = new PopupWindowItem(selectList.getDCode(), selectList.getDName());
                                technicalDifficultyItems.add(item);
                            }
                            getV().setTechnicalDifficultyItems(technicalDifficultyItems);
                        }
                    }
                });
    }

    /**
     * Same team loading as in the other presenters: each team maps to a tId key and a tName label.
     */
    public void getTeamList(String orgName, int type) {
        HttpMethod.getApi()
                .getTeamList(orgName, type)
                .compose(XApi.<HttpResult<List<Team>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Team>>>getScheduler())
                .compose(getV().<HttpResult<List<Team>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Team>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<Team>> listHttpResult) {
                        log(listHttpResult.toString());
                        // Null data skips the view call, while an empty list still replaces the
                        // group items with an empty set.
                        if (listHttpResult.getData() != null) {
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
     * Arguments are forwarded unchanged, and only the users on the requested page become
     * technologist items.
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
                        // Failures are only logged; the technologist picker keeps its current
                        // items.
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<PageList<AdminUser>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        if (pageListHttpResult.getData() != null) {
                            List<PopupWindowItem> technologistItems = new ArrayList<>();
                            for (AdminUser adminUser : pageListHttpResult.getData().getList()) {
                                // acId is the item key and acName the label, one item per user in
                                // page order.
                                PopupWindowItem item = new PopupWindowItem(adminUser.getAcId(), adminUser.getAcName());
                                technologistItems.add(item);
                            }
                            getV().setTechnologistItems(technologistItems);
                        }
                    }
                });
    }

    /**
     * Submits the close form the view built; on both paths the dialog is closed and commit
     * re-enabled before anything else.
     */
    public void closeFaultWork(Map<String, String> map) {
        HttpMethod.getApi()
                .closeFaultWork(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed request only logs and restores the form, with no toast.
                        log(error.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        log(httpResult.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                        // Status code 0 toasts success and calls backAndRefreshOrder; other codes
                        // toast the server's message and leave the activity open.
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
