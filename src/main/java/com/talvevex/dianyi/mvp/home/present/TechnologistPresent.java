/*
 * Fetches pages of admin users from the remote API client returned by HttpMethod and delivers the
 * outcome to TechnologistActivity. Each request passes through XApi's API-result and scheduler
 * transformers, then is bound to the view's lifecycle, and ends in an ApiSubscriber whose onFail
 * and onNext decide what reaches the view. The team query drives the screen: a failure stops the
 * refresh indicator and shows the error view, and a success hands back the page index with the
 * page data. The second query only writes its result to the log.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.AdminUser;
import com.talvevex.dianyi.mvp.home.view.technologist.TechnologistActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;

public class TechnologistPresent extends XPresent<TechnologistActivity> {

    public void getAdminUserListByTeam(
            final int pageIndex, int pageSize, String orgName, String teamId, int type, String search) {

        // The six arguments are forwarded unchanged to the API call; only pageIndex is used again
        // later.
        HttpMethod.getApi().getAdminUserListByTeam(pageIndex, pageSize, orgName , teamId, type, search)
                .compose(XApi.<HttpResult<PageList<AdminUser>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<AdminUser>>>getScheduler())
                .compose(getV().<HttpResult<PageList<AdminUser>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<AdminUser>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<AdminUser>> res) {
                        log(res.toString());
                        // pageIndex is final so the anonymous subscriber can capture it and return
                        // it with the data, tying each result to the page that was asked for.
                        getV().setAdminUserListByTeam(pageIndex, res.getData());
                    }
                });
    }

    public void getAdminUserList() {

        // The arguments are fixed: page 1, size 10, a literal org name and an empty last argument.
        // Neither callback touches the view, so the result appears only in the log.
        HttpMethod.getApi().getAdminUserList(1, 10, "示例机构", "")
                .compose(XApi.<HttpResult<PageList<AdminUser>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<AdminUser>>>getScheduler())
                .compose(getV().<HttpResult<PageList<AdminUser>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<AdminUser>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<PageList<AdminUser>> res) {
                        log(res.toString());
                    }
                });
    }
}
