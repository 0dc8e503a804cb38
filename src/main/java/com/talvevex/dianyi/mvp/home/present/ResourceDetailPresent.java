/*
 * Fetches resource details by type number and id for the resource detail screen, then both shows
 * them and saves them to the view's scan history. The request passes through XApi's transformer
 * and scheduler and is bound to the activity's lifecycle.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.ARInfo;
import com.talvevex.dianyi.mvp.home.view.search.ResourceDetailActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.List;

public class ResourceDetailPresent extends XPresent<ResourceDetailActivity> {

    public void getARInfo(String typeNum, String id, boolean flag){
        HttpMethod.getApi().getARInfo(typeNum,id,flag)
                .compose(XApi.<HttpResult<List<ARInfo>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ARInfo>>>getScheduler())
                .compose(getV().<HttpResult<List<ARInfo>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<ARInfo>>>() {
                    // Errors are only logged; the view is not notified.
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ARInfo>> listHttpResult) {
                        log(listHttpResult.toString());
                        if (listHttpResult.getData() != null){
                            // Display comes first, then the same list is handed to
                            // saveScanHistory; neither call runs when the data is null.
                            getV().setData(listHttpResult.getData());
                            getV().saveScanHistory(listHttpResult.getData());
                        }
                    }
                });
    }

}
