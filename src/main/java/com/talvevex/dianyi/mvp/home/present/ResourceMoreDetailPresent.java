/*
 * Sends the same resource detail request as the detail screen's presenter, passing type number, id
 * and flag through unchanged, but for the more-detail screen, which only displays the result. The
 * call is routed through XApi's transformer and scheduler and bound to the activity's lifecycle.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.ARInfo;
import com.talvevex.dianyi.mvp.home.view.search.ResourceMoreDetailActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.List;

public class ResourceMoreDetailPresent extends XPresent<ResourceMoreDetailActivity>{

    public void getARInfo(String typeNum, String id, boolean flag){
        HttpMethod.getApi().getARInfo(typeNum,id,flag)
                .compose(XApi.<HttpResult<List<ARInfo>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ARInfo>>>getScheduler())
                .compose(getV().<HttpResult<List<ARInfo>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<ARInfo>>>() {
                    // On failure only a log line is written, so the screen stays as it was.
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ARInfo>> listHttpResult) {
                        log(listHttpResult.toString());
                        // Null data is skipped; unlike the detail presenter, nothing is saved to
                        // scan history here.
                        if (listHttpResult.getData() != null){
                            getV().setData(listHttpResult.getData());
                        }
                    }
                });
    }

}
