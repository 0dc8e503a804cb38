/*
 * Fetches admin statistics for MaintenanceFragment as a string-to-string map, filtered by orgName
 * and loginName. The map is passed to the view only when the response status says success.
 */
package com.talvevex.dianyi.mvp.maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceFragment;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.Map;

public class MaintenancePresent extends XPresent<MaintenanceFragment>{

    public void getAdminStatistic(String orgName, String loginName) {
        HttpMethod.getApi().getAdminStatistic(orgName,loginName)
                .compose(XApi.<HttpResult<Map<String, String>>>getApiTransformer())
                .compose(XApi.<HttpResult<Map<String, String>>>getScheduler())
                .compose(getV().<HttpResult<Map<String, String>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<Map<String, String>>>() {
                    // Errors are only logged, so the fragment gets no callback and keeps whatever
                    // it showed before.
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<Map<String, String>> mapHttpResult) {
                        log(mapHttpResult.toString());
                        // Only a statusCode of 0 reaches getData, and any other code is logged and
                        // dropped. With status 0 the map is passed on even if it is null.
                        if (mapHttpResult.getStatusCode()==0){
                            getV().getData(mapHttpResult.getData());
                        }
                    }
                });
    }
}
