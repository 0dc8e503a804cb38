/*
 * Searches requester users and administrator users page by page for the NewSearchUser view. Each
 * record becomes a PopupWindowItem carrying its display text, id, login name, phone, room, and
 * area, campus and building ids and names. Both methods hand the converted page and the server
 * total to showData. Errors stop refreshing and show the error view, while empty pages are handled
 * differently by the two methods.
 */
package com.talvevex.dianyi.mvp.new_order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.AdminUser;
import com.talvevex.dianyi.mvp.new_order.model.UserInfo;
import com.talvevex.dianyi.mvp.new_order.view.NewSearchUser;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;

public class NewSearchUserPresent extends XPresent<NewSearchUser> {


    /**
     * 获取申请人列表
     *
     * @param dGroup    String 组织编码
     * @param uSearch   String 搜索关键字
     * @param pageIndex int 访问的页数
     * @param pageSize  int 每页的大小
     */
    public void getGetUserInfoList(String dGroup, String uSearch, int pageIndex, int pageSize) {
        // The group code and search keyword come first and the page number and size last, unlike
        // getAdminUserList.
        HttpMethod.getApi().getGetUserInfoList(dGroup, uSearch, pageIndex, pageSize)
                .compose(XApi.<HttpResult<PageList<UserInfo>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<UserInfo>>>getScheduler())
                .compose(getV().<HttpResult<PageList<UserInfo>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<UserInfo>>>() {
                    @Override
                    protected void onFail(NetError error) {
//这里可以根据业务需要处理错误
                        log(error.getMessage());
                        // Failure stops the refresh indicator first, then shows the error view.
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<UserInfo>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                        // getData() is read without a null check, so the response must carry a
                        // page object. An empty list shows the empty view only on page 1; later
                        // pages keep their rows and show a toast.
                        if (pageListHttpResult.getData().getList().size() == 0) {
                            if (pageIndex == 1) {
                                getV().showEmptyView();
                            } else {
                                ToastUtils.show("没有更多数据加载");
                            }
                        } else {
                            for (UserInfo userInfo : pageListHttpResult.getData().getList()) {
                                PopupWindowItem popupWindowItem = new PopupWindowItem();
                                // The display text is the user name followed by the login name in
                                // brackets, e.g. name "A" with login "a01" gives "A(a01)".
                                popupWindowItem.setTxt(userInfo.getUUserName() + "(" + userInfo.getULoginName() + ")");
                                popupWindowItem.setId(userInfo.getUId());
                                // The login name is stored both inside the display text and in its
                                // own field, so a selected item still carries the bare login name.
                                popupWindowItem.setFwLoginName(userInfo.getULoginName());
                                popupWindowItem.setFwTel(userInfo.getUTel());
                                // Area, campus and building are each copied as an id here and as a
                                // name below, so the selection holds both forms.
                                popupWindowItem.setFwAreaId(userInfo.getUAreaId());
                                popupWindowItem.setFwCampusId(userInfo.getUCampusId());
                                popupWindowItem.setFwBuildingId(userInfo.getUBuildingId());
                                popupWindowItem.setFwRoom(userInfo.getURoom());
                                popupWindowItem.setFwUUserName(userInfo.getUUserName());

                                popupWindowItem.setFwCampus(userInfo.getUCampusName());
                                popupWindowItem.setFwArea(userInfo.getUAreaName());
                                popupWindowItem.setFwBuilding(userInfo.getUBuildingName());

                                popupWindowItems.add(popupWindowItem);
                            }
                            // showData gets the page number, the converted rows and the server's
                            // total count so the view can place the page.
                            getV().showData(pageIndex, popupWindowItems, pageListHttpResult.getData().getTotalRecord());
                        }

                    }
                });
    }

    /**
     * 获取管理员人列表
     *
     * @param pageIndex int 访问的页数
     * @param pageSize  int 每页的大小
     * @param dGroup    String 组织编码
     * @param uSearch   String 搜索关键字
     */
    public void getAdminUserList(int pageIndex, int pageSize, String dGroup, String uSearch) {
        // The page number and size come before the group code and keyword here, the reverse of
        // getGetUserInfoList.
        HttpMethod.getApi().getAdminUserList(pageIndex, pageSize, dGroup, uSearch)
                .compose(XApi.<HttpResult<PageList<AdminUser>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<AdminUser>>>getScheduler())
                .compose(getV().<HttpResult<PageList<AdminUser>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<AdminUser>>>() {
                    // Failure stops refreshing and shows the error view.
                    @Override
                    protected void onFail(NetError error) {
//这里可以根据业务需要处理错误
                        log(error.getMessage());
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<AdminUser>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                        // An empty page only shows a toast, on page 1 as well as later pages, and
                        // the empty view is never shown.
                        if (pageListHttpResult.getData().getList().size() == 0) {
                            ToastUtils.show("没有更多数据加载");
                        } else {
                            for (AdminUser AdminUser : pageListHttpResult.getData().getList()) {
                                PopupWindowItem popupWindowItem = new PopupWindowItem();
                                // Administrators fill the same fields from their Ac-prefixed
                                // getters, and the display text is built as the name followed by
                                // the login name in brackets.
                                popupWindowItem.setTxt(AdminUser.getAcName() + "(" + AdminUser.getALoginName() + ")");
                                popupWindowItem.setId(AdminUser.getAId());
                                popupWindowItem.setFwLoginName(AdminUser.getALoginName());
                                popupWindowItem.setFwTel(AdminUser.getAcTel());
                                popupWindowItem.setFwAreaId(AdminUser.getAcAreaId());
                                popupWindowItem.setFwCampusId(AdminUser.getAcCampusId());
                                popupWindowItem.setFwBuildingId(AdminUser.getAcBuildingId());
                                popupWindowItem.setFwRoom(AdminUser.getAcRoom());
                                popupWindowItem.setFwUUserName(AdminUser.getAcName());

                                popupWindowItem.setFwCampus(AdminUser.getAcCampusName());
                                popupWindowItem.setFwArea(AdminUser.getAcAreaName());
                                popupWindowItem.setFwBuilding(AdminUser.getAcBuildingName());

                                popupWindowItems.add(popupWindowItem);
                            }


                            // As with users, showData gets the page number, the rows and the total
                            // record count, and setData is not called.
                            getV().showData(pageIndex, popupWindowItems, pageListHttpResult.getData().getTotalRecord());
                        }

                    }
                });
    }


}
