/*
 * Loads pages of resources from the API for the NewSourceActivity view and turns each resource
 * into a PopupWindowItem holding its id, name and type. It also supplies a fixed list of
 * right-side filters. It saves, reads and clears search history that SharedPrefHelper keeps under
 * a tag the caller chooses.
 */
package com.talvevex.dianyi.mvp.new_order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.helper.SharedPrefHelper;
import com.talvevex.dianyi.mvp.new_order.model.Resource;
import com.talvevex.dianyi.mvp.new_order.view.NewSourceActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;

public class NewRecoursePresent extends XPresent<NewSourceActivity> {
    /**
     * 获取资源
     */
    public void getResourceList(int pageIndex, int pageSize, String orgCode, String userId, String ObjectName, String pType) {
        // The transformers run in order: the API transformer reports failures through onFail, the
        // scheduler delivers callbacks on the main thread so the view can be touched, and the
        // lifecycle binding drops callbacks once the view is gone.
        HttpMethod.getApi().getResourceList(pageIndex, pageSize, orgCode, userId, ObjectName, pType)
                .compose(XApi.<HttpResult<PageList<Resource>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<Resource>>>getScheduler())
                .compose(getV().<HttpResult<PageList<Resource>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<Resource>>>() {
                    @Override
                    protected void onFail(NetError error) {
//这里可以根据业务需要处理错误
                        log(error.toString());
                        // A failure first stops the refresh indicator, then shows the error view.
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<Resource>> orderListModelHttpResult) {
                        log(orderListModelHttpResult.toString());
                        List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                        // A null page and an empty list are treated the same way: page 1 shows the
                        // empty view, while a later page such as pageIndex 3 calls nothing on the
                        // view.
                        if (orderListModelHttpResult.getData() == null) {
                            if (pageIndex == 1) { //如果为第一页展示空界面
                                getV().showEmptyView();
                            }
                        } else if (orderListModelHttpResult.getData().getList().size() == 0) {
                            if (pageIndex == 1) { //如果为第一页展示空界面
                                getV().showEmptyView();
                            }

                        } else {
                            for (Resource resource : orderListModelHttpResult.getData().getList()) {
                                PopupWindowItem popupWindowItem = new PopupWindowItem();
                                popupWindowItem.setId(resource.getRId());
                                popupWindowItem.setTxt(resource.getRName());
                                popupWindowItem.setaType(resource.getRType());
                                popupWindowItems.add(popupWindowItem);
                            }
                            // showData and setData both get the same list, and showData also gets
                            // the page number and the server's total, e.g. page 2 of 45 records.
                            getV().showData(pageIndex, popupWindowItems, orderListModelHttpResult.getData().getTotalRecord());
                            getV().setData(popupWindowItems);
                        }

                    }
                });
    }

    /**
     * 设置过滤资源列表
     */
    public void getResourceSort() {
        List<PopupWindowItem> popupWindowItems = new ArrayList<>();
        // Each filter passes its label as both constructor arguments, and the list is built
        // locally without a request.
        popupWindowItems.add(new PopupWindowItem("光缆", "光缆"));
        popupWindowItems.add(new PopupWindowItem("出口带宽", "出口带宽"));
        popupWindowItems.add(new PopupWindowItem("管井", "管井"));
        popupWindowItems.add(new PopupWindowItem("设备间", "设备间"));
        popupWindowItems.add(new PopupWindowItem("机房", "机房"));
        popupWindowItems.add(new PopupWindowItem("多媒体课室", "多媒体课室"));
        getV().setFilterRightItems(popupWindowItems);
    }

    /**
     * 保存搜索历史
     */
    public void saveHistoryData(String classTag, String keyword) {
        // The keyword is stored as JSON under classTag, so screens using different tags keep
        // separate histories.
        SharedPrefHelper.saveStrsUsingJson(classTag, keyword);
    }

    /**
     * 获取搜索历史
     */
    public List<String> getHistoryData(String classTag) {
        if (SharedPrefHelper.getStrsUsingJson(classTag) != null) {
            log(SharedPrefHelper.getStrsUsingJson(classTag).toString());
        } else {
            log("getHistoryData null");
        }
        // The result may be null when nothing has been saved under classTag.
        return SharedPrefHelper.getStrsUsingJson(classTag);
    }

    /**
     * 清除搜索历史
     */
    public void clearHistoryData(String classTag) {
        SharedPrefHelper.clear(classTag);
        // Once the stored history is cleared, the view hides its history section.
        getV().showVisibleHistory(false);
    }

}
