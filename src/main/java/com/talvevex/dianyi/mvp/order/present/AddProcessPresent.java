/*
 * Presenter that sends the view's map to the processFaultWork endpoint and reports the outcome to
 * AddProcessActivity. The reply passes the library's API and scheduler transformers and is bound
 * to the activity's lifecycle before the subscriber sees it. Both the failure and the reply paths
 * close the dialog and re-enable commit first.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.order.view.AddProcessActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.Map;

public class AddProcessPresent extends XPresent<AddProcessActivity> {

    public void processFaultWork(Map<String, String> map) {
        HttpMethod.getApi()
                .processFaultWork(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed request only logs and restores the form, with no toast.
                        log(error.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        log(stringHttpResult.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                        // Status code 0 is the only success case and ends in backAndRefreshOrder;
                        // any other code toasts the server's message and leaves the activity open.
                        if (stringHttpResult.getStatusCode() == 0) {
                            getV().toast("提交成功");
                            getV().backAndRefreshOrder();
                        }else {
                            getV().toast(stringHttpResult.getMsg());
                        }
                    }
                });

    }
}
