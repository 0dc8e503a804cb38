/*
 * Presenter for ScanHHistoryLookActivity that sends three independent server requests and hands
 * their results to the view. Each request runs through the XApi result transformer and scheduler
 * and is then bound to the view's lifecycle, so the subscriber callbacks reach getV() only while
 * the view is bound. The view is updated only when the response data is non-null. Failures are
 * logged, or shown as a toast for the item list, and the view's state is left unchanged.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.new_order.model.SelectList;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MTItem;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MaintenanceListTemplate;
import com.talvevex.dianyi.mvp.scan_maintenance.model.ResourceAsset;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanHHistoryLookActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;

public class ScanHHistoryLookPresent extends XPresent<ScanHHistoryLookActivity> {
    /**
     * Fetches the MTItem list for uCode. A failure only shows a toast reading "no network", and a
     * null data list leaves the view untouched.
     */
    public void getMTItemList(String uCode) {
        HttpMethod.getApi()
                .getMTItemList(uCode)
                .compose(XApi.<HttpResult<List<MTItem>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<MTItem>>>getScheduler())
                .compose(getV().<HttpResult<List<MTItem>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<MTItem>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.show("没有网络");
                    }

                    @Override
                    public void onNext(HttpResult<List<MTItem>> listHttpResult) {
                        // The whole response is logged before the null check, so empty results are
                        // still visible in the log.
                        log(listHttpResult.toString());
                        if (listHttpResult.getData() != null) {
                            getV().setMTItemList(listHttpResult.getData());
                        }
                    }
                });
    }

    /**
     * Loads the maintenance list template for the given pair of ids and passes the whole template
     * to the view when data is present.
     */
    public void getMaintenanceListTemplate(String brNum, String wrId) {
        HttpMethod.getApi()
                .getMaintenanceListTemplate(brNum, wrId)
                .compose(XApi.<HttpResult<MaintenanceListTemplate>>getApiTransformer())
                .compose(XApi.<HttpResult<MaintenanceListTemplate>>getScheduler())
                .compose(getV().<HttpResult<MaintenanceListTemplate>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<MaintenanceListTemplate>>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged; the view is not told that the template failed to
                        // load.
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<MaintenanceListTemplate> maintenanceListTemplateHttpResult) {
                        if (maintenanceListTemplateHttpResult.getData() != null) {
                            getV().setMaintenanceListTemplate(maintenanceListTemplateHttpResult.getData());
                            List<ResourceAsset> assetList = new ArrayList<ResourceAsset>();
                            for (ResourceAsset resourceAsset : maintenanceListTemplateHttpResult.getData().getMltRAs()) {
                                assetList.add(resourceAsset);
                            }
                        }
                    }
                });
    }

    /**
     * Turns the server's select list into popup items for the view's type chooser. Each entry
     * becomes one PopupWindowItem with id taken from dCode and text taken from dName, in server
     * order. For example, two entries give two items. An empty list still calls setTypeList with
     * an empty list, while null data skips the call.
     */
    public void getSelectStateItemList(String orgName, String dGroup) {
        HttpMethod.getApi()
                .getSelectItemLis(orgName, dGroup)
                .compose(XApi.<HttpResult<List<SelectList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SelectList>>>getScheduler())
                .compose(getV().<HttpResult<List<SelectList>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SelectList>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only logged, so the view keeps whatever type list it had before.
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<SelectList>> listHttpResult) {
                        List<PopupWindowItem> popupWindowItemList = new ArrayList<>();
                        if (listHttpResult.getData() != null) {
                            for (SelectList mSelectList : listHttpResult.getData()) {
                                PopupWindowItem popupWindowItem = new PopupWindowItem();
                                popupWindowItem.setId(mSelectList.getDCode());
                                popupWindowItem.setTxt(mSelectList.getDName());
                                popupWindowItemList.add(popupWindowItem);
                            }
                            getV().setTypeList(popupWindowItemList);
                        }
                    }
                });
    }

}
