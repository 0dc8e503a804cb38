/*
 * Presenter for the history-lookup screen. It fetches dictionary entries and turns each one into a
 * popup item, using getDCode as the id and getDName as the text. An index argument then decides
 * which of the activity's two lists receives the items. The request goes through the same API
 * transformer, scheduler and lifecycle binding used elsewhere.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.new_order.model.SelectList;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanQHistoryLookActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;

public class ScanQHistoryLookPresent extends XPresent<ScanQHistoryLookActivity>{

    /**
     * The caller's index selects the target list: 0 goes to setTypeList, and any other value goes
     * to setQTypeList.
     */
    public void getSelectStateItemList(String crsType, String dType, int index) {
        HttpMethod.getApi().getSelectItemLis(crsType, dType)
                .compose(XApi.<HttpResult<List<SelectList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SelectList>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SelectList>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures are only logged, so neither list changes.
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<SelectList>> selectListHttpResult) {
                        log(selectListHttpResult.toString());
                        List<PopupWindowItem> list= new ArrayList<>();
                        // Null data updates neither list, while an empty result still replaces the
                        // chosen list with an empty one.
                        if (selectListHttpResult.getData() != null) {
                            for (SelectList selectList : selectListHttpResult.getData()) {
                                PopupWindowItem item = new PopupWindowItem();
                                item.setId(selectList.getDCode());
                                item.setTxt(selectList.getDName());
                                list.add(item);
                            }
                            // index 0 fills the type list, any other value the Q-type list
                            if (index == 0) {
                                getV().setTypeList(list);
                            }else{
                                getV().setQTypeList(list);
                            }
                        }
                    }
                });
    }

}
