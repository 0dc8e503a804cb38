/*
 * Fetches work counts for an organization and user id and passes the response's string map to
 * MineWorkActivity.showData. The request goes through XApi's transformer and scheduler and the
 * view's lifecycle binding, so results stop once the activity is gone. Failures are only logged
 * and the view is not told about them.
 */
package com.talvevex.dianyi.mvp.me.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.me.view.MineWorkActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.Map;

public class MineWorkPresent extends XPresent<MineWorkActivity> {

    public void getWorkCount(String orgName, String aId) {
        HttpMethod.getApi().getWork(orgName, aId)
                .compose(XApi.<HttpResult<Map<String, String>>>getApiTransformer())
                .compose(XApi.<HttpResult<Map<String, String>>>getScheduler())
                .compose(getV().<HttpResult<Map<String, String>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onNext(HttpResult<Map<String, String>> mapHttpResult) {
                        log(mapHttpResult.toString());
                        // getData is passed on unchecked, so showData receives null if the
                        // response carries no data.
                        getV().showData(mapHttpResult.getData());

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Only the message is logged; the view keeps whatever it showed before.
                        log(error.getMessage());


                    }
                });

    }
}
