/*
 * Requests one page of knowledge entries for the knowledge search screen and passes it to the
 * activity along with the page index. The request goes through XApi's transformer and scheduler
 * and is bound to the activity's lifecycle; on failure the view is told to stop refreshing and
 * show its error view.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.Knowledge;
import com.talvevex.dianyi.mvp.home.view.knowledge_lib.SearchKnowledgeActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;

public class SearchKnowledgePresent extends XPresent<SearchKnowledgeActivity> {

    public void getKnowledgeList(final int pageIndex, int pageSize, String orgName, String aId, final int type, String search) {
        // The arguments are joined with + before logging; since pageIndex and pageSize are both
        // ints and come first, they are added numerically, so page 2 of size 10 logs as 12
        // followed by the strings.
        log(pageIndex + pageSize + orgName + aId + type + search);
        HttpMethod.getApi().getKnowledgeList(pageIndex, pageSize, orgName, aId, type, search)
                .compose(XApi.<HttpResult<PageList<Knowledge>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<Knowledge>>>getScheduler())
                .compose(getV().<HttpResult<PageList<Knowledge>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<Knowledge>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<Knowledge>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        getV().setKnowledgeList(pageIndex, pageListHttpResult.getData());
                    }
                });
    }

}
