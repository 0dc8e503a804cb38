/*
 * Presenter for SolveActivity that sends four network requests and passes each result back to that
 * view through getV(). The presenter keeps no state of its own. Every method gets its call from
 * HttpMethod.getApi() and composes, in order, the XApi result transformer, the XApi scheduler and
 * the view's bindToLifecycle. It then subscribes with an ApiSubscriber whose onFail logs the
 * error. saveImage feeds the returned picture URL into the view and then calls the view's
 * isSolveFaultWork, so an image upload comes before that step in the flow.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.new_order.model.SelectList;
import com.talvevex.dianyi.mvp.order.model.Cooperation;
import com.talvevex.dianyi.mvp.order.view.SolveActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SolvePresent extends XPresent<SolveActivity> {


    /* 解决故障工单 */
    public void solveFaultWork(Map<String, String> map) {
        // The three compose steps run in a fixed order: result transformation first, then thread
        // scheduling, then binding to the activity's lifecycle.
        HttpMethod.getApi()
                .solveFaultWork(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {

                    @Override
                    protected void onFail(NetError error) {
                        // A failed submit still closes the progress dialog and re-enables the
                        // commit button, so the user can submit again.
                        log(error.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        log(result.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);

                        // Only a status code of 0 counts as success and leads to
                        // backAndRefreshOrder; any other code shows the server's message and
                        // leaves the screen open.
                        if (result.getStatusCode() == 0) {
                            getV().toast("提交成功");
                            getV().backAndRefreshOrder();
                        } else {
                            getV().toast(result.getMsg());
                        }

                    }

                });

    }

    /* 协同处理人员 */
    public void getCooperationList(String orgName, String aId) {
        HttpMethod.getApi()
                .getCooperationList(orgName, aId)
                .compose(XApi.<HttpResult<List<Cooperation>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Cooperation>>>getScheduler())
                .compose(getV().<HttpResult<List<Cooperation>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Cooperation>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed lookup is only logged, so the view keeps whatever cooperation
                        // list it already had.
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<Cooperation>> result) {
                        log(result.toString());

                        // A null data list is ignored, leaving the view's cooperation list
                        // untouched.
                        if (result.getData() != null) {
                            getV().setCooperations(result.getData());
                        }

                    }

                });
    }

    /* 技术难度选项 */
    public void getSelectItemList(String orgName, String type) {
        HttpMethod.getApi()
                .getSelectItemLis(orgName, type)
                .compose(XApi.<HttpResult<List<SelectList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SelectList>>>getScheduler())
                .compose(getV().<HttpResult<List<SelectList>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SelectList>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Only the message is logged here, unlike the other methods, which log the
                        // whole error string.
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<SelectList>> result) {
                        log(result.toString());

                        if (result.getData() != null) {
                            // Each SelectList becomes one PopupWindowItem built from its DCode and
                            // DName, in server order; for example, three entries give a three-item
                            // list for the technical difficulty picker.
                            List<PopupWindowItem> items = new ArrayList<>();
                            for (SelectList selectList : result.getData()) {
                                PopupWindowItem item = new PopupWindowItem(selectList.getDCode(), selectList.getDName());
                                items.add(item);
                            }

                            getV().setTechnicalDifficultyItems(items);
                        }

                    }

                });
    }

    /* 保存图片 */
    public void saveImage(Map<String, String> map) {

        HttpMethod.getApi()
                .saveImage(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {

                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        log(result.toString());

                        // Null data is treated as failure and shows the server message; the status
                        // code is not checked here. Otherwise the returned string goes to
                        // addPicUrls first and isSolveFaultWork second.
                        if (result.getData() == null) {
                            getV().toast(result.getMsg());
                        } else {
                            getV().addPicUrls(result.getData());
                            getV().isSolveFaultWork();
                        }
                    }

                });
    }
}
