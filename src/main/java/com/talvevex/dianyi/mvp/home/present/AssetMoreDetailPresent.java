/*
 * Presenter for the more-detail screen that sends the same AR information request as the asset
 * detail presenter, with the same lifecycle binding, but only displays the result and records no
 * scan history.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.ARInfo;
import com.talvevex.dianyi.mvp.home.view.search.AssetMoreDetailActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.List;

public class AssetMoreDetailPresent extends XPresent<AssetMoreDetailActivity> {

    public void getARInfo(String typeNum, String id, boolean flag) {
        HttpMethod.getApi().getARInfo(typeNum, id, flag)
                .compose(XApi.<HttpResult<List<ARInfo>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ARInfo>>>getScheduler())
                .compose(getV().<HttpResult<List<ARInfo>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<ARInfo>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ARInfo>> result) {
                        log(result.toString());
                        // A null data field leaves the view untouched, and a failure is written to
                        // the log only, so the activity must cope with never receiving setData.
                        if (result.getData() != null) {
                            getV().setData(result.getData());
                        }
                    }
                });
    }
}
