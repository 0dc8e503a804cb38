/*
 * Presenter that fetches one page of knowledge entries, filtered by organisation, an aId, a type
 * and a search string, for the knowledge library list fragment.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.Knowledge;
import com.talvevex.dianyi.mvp.home.view.knowledge_lib.KnowledgeLibBaseFragment;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;

public class KnowledgeLibBasePresent extends XPresent<KnowledgeLibBaseFragment> {

    /**
     * pageIndex is final so the anonymous subscriber can capture it and hand it back with the
     * result, letting the fragment match each response to the page that was requested.
     */
    public void getKnowledgeList(final int pageIndex, int pageSize, String orgName, String aId,
                                 int type, String search) {
        HttpMethod.getApi().getKnowledgeList(pageIndex, pageSize, orgName, aId, type, search)
                .compose(XApi.<HttpResult<PageList<Knowledge>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<Knowledge>>>getScheduler())
                .compose(getV().<HttpResult<PageList<Knowledge>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<Knowledge>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // A failure stops the refresh indicator and shows the error view; a
                        // success passes the data on without a null check.
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<Knowledge>> result) {
                        log(result.toString());
                        getV().setKnowledgeList(pageIndex, result.getData());
                    }
                });
    }

}
