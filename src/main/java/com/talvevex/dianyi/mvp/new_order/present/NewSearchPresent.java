/*
 * Loads pages of assets for the NewSearchActivity view and turns each asset into a PopupWindowItem
 * holding id, name and type. It fills the left filter list either from a dictionary request or
 * from a fixed local list. It keeps per-tag search history through SharedPrefHelper. Every network
 * call composes the API, scheduler and lifecycle transformers before subscribing, so results reach
 * the view on the main thread and only while the view is alive.
 */
package com.talvevex.dianyi.mvp.new_order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.helper.SharedPrefHelper;
import com.talvevex.dianyi.mvp.new_order.model.Asset;
import com.talvevex.dianyi.mvp.new_order.model.SelectList;
import com.talvevex.dianyi.mvp.new_order.view.NewSearchActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;

public class NewSearchPresent extends XPresent<NewSearchActivity> {

    /**
     * 获取服务单资产
     *
     * @param pageIndex  int 访问的页数
     * @param pageSize   int 每页的大小
     * @param orgCode    String 组织编码
     */
    public void getAssetList(int pageIndex, int pageSize, String orgCode, String userId, String ObjectName, String pType) {
        // The server receives the page number and size along with the organisation code, the user
        // id, the search text and the type filter, in that order.
        HttpMethod.getApi().getAssetList(pageIndex, pageSize, orgCode, userId, ObjectName, pType)
                .compose(XApi.<HttpResult<PageList<Asset>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<Asset>>>getScheduler())
                .compose(getV().<HttpResult<PageList<Asset>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<Asset>>>() {
                    @Override
                    protected void onFail(NetError error) {
//这里可以根据业务需要处理错误
                        log(error.toString());
                        // On failure the refresh indicator stops before the error view is shown.
                        getV().stopRefreshing();
                        getV().showErrorView();

                    }

                    @Override
                    public void onNext(HttpResult<PageList<Asset>> orderListModelHttpResult) {
                        log(orderListModelHttpResult.toString());
                        List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                        // A null page or an empty list shows the empty view only when pageIndex is
                        // 1; for page 2 or later the view is left untouched.
                        if (orderListModelHttpResult.getData() == null) {
                            if (pageIndex == 1) { //如果为第一页展示空界面
                                getV().showEmptyView();
                            }
                        } else if (orderListModelHttpResult.getData().getList().size() == 0) {
                            if (pageIndex == 1) { //如果为第一页展示空界面
                                getV().showEmptyView();
                            }
                        } else {
                            for (Asset asset : orderListModelHttpResult.getData().getList()) {
                                PopupWindowItem popupWindowItem = new PopupWindowItem();
                                popupWindowItem.setId(asset.getAId());
                                popupWindowItem.setTxt(asset.getAName());
                                popupWindowItem.setaType(asset.getAType());
                                popupWindowItems.add(popupWindowItem);
                            }
                            // The same converted list goes to showData, together with the page
                            // number and the server's total record count, and then to setData.
                            getV().showData(pageIndex, popupWindowItems, orderListModelHttpResult.getData().getTotalRecord());
                            getV().setData(popupWindowItems);
                        }
                    }
                });
    }


    /**
     * 保存搜索历史
     */
    public void saveHistoryData(String classTag, String keyword) {
        // The keyword is saved as JSON under classTag, so each tag keeps its own history.
        SharedPrefHelper.saveStrsUsingJson(classTag, keyword);
    }

    /**
     * 获取搜索历史
     */
    public List<String> getHistoryData(String classTag) {
        // The history is read once for the log and once for the return value, and the value
        // returned is null when nothing has been stored for classTag.
        if (SharedPrefHelper.getStrsUsingJson(classTag) != null) {
            log(SharedPrefHelper.getStrsUsingJson(classTag).toString());
        } else {
            log("getHistoryData null");
        }
        return SharedPrefHelper.getStrsUsingJson(classTag);
    }

    /**
     * 清空搜索历史
     */
    public void clearHistoryData(String classTag) {
        SharedPrefHelper.clear(classTag);
        // After the stored history is cleared, the view is told to hide the history section.
        getV().showVisibleHistory(false);
    }

    /**
     * 获取筛选项列表
     */
    public void getSelectItemLis(String dGroup, String dOrder) {
        // Requests dictionary entries selected by group and order, and the results become left
        // filter items.
        HttpMethod.getApi().getSelectItemLis(dGroup, dOrder)
                .compose(XApi.<HttpResult<List<SelectList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SelectList>>>getScheduler())
                .compose(getV().<HttpResult<List<SelectList>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SelectList>>>() {
                    @Override
                    protected void onFail(NetError error) {
//这里可以根据业务需要处理错误
                        log( error.getMessage());


                    }

                    @Override
                    public void onNext(HttpResult<List<SelectList>> stringHttpResult) {
                        log(stringHttpResult.toString());
                        // A null data list produces no view call, while an empty list still sends
                        // an empty filter list to the view.
                        if (stringHttpResult.getData() != null) {
                            List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                            for (SelectList dic : stringHttpResult.getData()) {
                                // Each entry's code and display name become the two constructor
                                // arguments, in that order.
                                popupWindowItems.add(new PopupWindowItem(dic.getDCode(), dic.getDName()));
                            }
                            getV().setFilterLeftItems(popupWindowItems);
                        }
                    }
                });
    }

    /**
     * 初始化过滤列表
     */
    public void getAssetSort() {
        // The labels are fixed, so no request is made, and the list goes to the same
        // setFilterLeftItems method that getSelectItemLis uses.
        List<PopupWindowItem> popupWindowItems = new ArrayList<>();
        popupWindowItems.add(new PopupWindowItem("网络设备", "网络设备"));
        popupWindowItems.add(new PopupWindowItem("服务器和存储", "服务器和存储"));
        popupWindowItems.add(new PopupWindowItem("音视频设备", "音视频设备"));
        popupWindowItems.add(new PopupWindowItem("终端设备", "终端设备"));
        popupWindowItems.add(new PopupWindowItem("动环配套", "动环配套"));
        popupWindowItems.add(new PopupWindowItem("软件应用", "软件应用"));
        popupWindowItems.add(new PopupWindowItem("工具耗材", "工具耗材"));

        getV().setFilterLeftItems(popupWindowItems);

    }


}
