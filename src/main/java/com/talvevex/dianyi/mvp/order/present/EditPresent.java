/*
 * Drives two server calls for EditActivity and reports their results back to it. getSelectItemList
 * fetches a code/name option list for an organisation and type and hands it to the activity as
 * popup items. editFaultWorkFromAdmin posts a form map; once the server answers, it closes the
 * progress dialog, re-enables the commit control, and then either returns with a refresh or shows
 * the server message. Each request passes through the XApi transformer and scheduler and is bound
 * to the activity's lifecycle, and both callbacks reach the activity only through getV().
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.new_order.model.SelectList;
import com.talvevex.dianyi.mvp.order.view.EditActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditPresent extends XPresent<EditActivity> {

    public void getSelectItemList(String orgName,String type) {
        // The XApi transformer and scheduler are applied first, then bindToLifecycle ties the
        // subscription to the activity before the ApiSubscriber receives the result.
        HttpMethod.getApi().getSelectItemLis(orgName, type)
                .compose(XApi.<HttpResult<List<SelectList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SelectList>>>getScheduler())
                .compose((((EditActivity)getV()).<HttpResult<List<SelectList>>>bindToLifecycle()))
                .subscribe(new ApiSubscriber<HttpResult<List<SelectList>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged; setHourItems is not called.
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<SelectList>> result) {
                        log(result.toString());
                        // Null data skips the update entirely; an empty list still reaches the
                        // activity as an empty item list.
                        if(result.getData() != null){
                            List<PopupWindowItem> list = new ArrayList<>();
                            for (SelectList selectList:result.getData()){
                                // Each entry maps DCode to the item id and DName to its text,
                                // keeping the server's order, so three entries give a three-item
                                // list in the same order.
                                list.add(new PopupWindowItem(selectList.getDCode(),selectList.getDName()));
                            }
                            getV().setHourItems(list);
                        }

                    }
                });
    }


    public void editFaultWorkFromAdmin(Map<String,String> map) {
        HttpMethod.getApi().editFaultWorkFromAdmin(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose((((EditActivity)getV()).<HttpResult<String>>bindToLifecycle()))
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // The dialog is closed and commit re-enabled on failure too, so the form
                        // can be submitted again.
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        log(result.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                        // Only status code 0 counts as success; any other code shows the server's
                        // own message and stays on the screen.
                        if(result.getStatusCode() == 0){
                            // The toast text means "submitted successfully" and is shown before
                            // the activity goes back.
                            getV().toast("提交成功");

                            getV().backAndRefreshOrder();
                        }else {
                            getV().toast(result.getMsg());
                        }
                    }
                });
    }

}
