/*
 * Presenter that loads AR information for one asset and hands it to the asset detail activity. The
 * request passes through the XDroidMVP API transformer and scheduler and is bound to the
 * activity's lifecycle, and its callbacks reach the view through getV().
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.ARInfo;
import com.talvevex.dianyi.mvp.home.view.search.AssetDetailActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.List;

public class AssetDetailPresent extends XPresent<AssetDetailActivity> {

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
                        // Only non-null data reaches the view, where it is displayed first and
                        // then saved to scan history; a failed request is only logged, so the
                        // screen gets no error state.
                        if (result.getData() != null) {
                            getV().setData(result.getData());
                            getV().saveScanHistory(result.getData());
                        }
                    }
                });
    }

}
