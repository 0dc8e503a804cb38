/*
 * Loads two independent pieces of data for MaintenanceHistoryActivity: one MTRecord by id, and the
 * MTRecordItem list for an mtId. Each method issues its own request through the same transformer,
 * scheduler and lifecycle chain. Nothing orders the two calls, so their results may reach the view
 * in either order. Failures are only logged, and the view gets no callback for them.
 */
package com.talvevex.dianyi.mvp.maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.maintenance.model.MTRecord;
import com.talvevex.dianyi.mvp.maintenance.model.MTRecordItem;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceHistoryActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.List;

public class MaintenanceHistoryPresent extends XPresent<MaintenanceHistoryActivity> {
    /**
     * Fetches a single MTRecord. The view's setData runs only when the response carries non-null
     * data.
     */
    public void getMtRecord(String id) {
        HttpMethod.getApi().getMtRecord(id)
                .compose(XApi.<HttpResult<MTRecord>>getApiTransformer())
                .compose(XApi.<HttpResult<MTRecord>>getScheduler())
                .compose(getV().<HttpResult<MTRecord>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<MTRecord>>() {
                    // Errors are logged by message only. No error view or empty view is shown, so
                    // the activity keeps what it already displays.
                    @Override
                    protected void onFail(NetError error) {
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<MTRecord> mtRecordHttpResult) {
                        log(mtRecordHttpResult.toString());
                        if (mtRecordHttpResult.getData()!=null){
                            getV().setData(mtRecordHttpResult.getData());
                        }
                    }
                });
    }

    /**
     * Fetches the MTRecordItem list for mtId and forwards it to getList whenever it is non-null.
     * An empty list is still forwarded, because only null is filtered out.
     */
    public void getMTRecordItemList(String mtId) {
        HttpMethod.getApi().getMTRecordItemList(mtId)
                .compose(XApi.<HttpResult<List<MTRecordItem>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<MTRecordItem>>>getScheduler())
                .compose(getV().<HttpResult<List<MTRecordItem>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<MTRecordItem>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<MTRecordItem>> listHttpResult) {
                        // The whole response is logged before the null check, so responses with
                        // null data still leave a log line.
                        log(listHttpResult.toString());
                        if (listHttpResult.getData()!=null){
                            getV().getList(listHttpResult.getData());
                        }
                    }
                });
    }
}
