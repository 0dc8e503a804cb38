/*
 * Presenter behind ScanMItemActivity's maintenance record form. It saves history strings locally,
 * loads a template and its resource assets, uploads images, submits the record, and fills the
 * conclusion choices and a coordinate. Every network call uses the same chain of transformer,
 * scheduler and lifecycle binding before its callbacks update the view. saveImage and addMLRecord
 * share a fallback: on failure or an empty result, the view saves the form locally, shows a
 * message, closes its dialog and returns to the maintenance fragment. A successful image upload
 * calls isSubmit so that the view can go on to submit the record.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.helper.SharedPrefHelper;
import com.talvevex.dianyi.mvp.home.model.AdminUser;
import com.talvevex.dianyi.mvp.new_order.model.SelectList;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MaintenanceListTemplate;
import com.talvevex.dianyi.mvp.scan_maintenance.model.ResourceAsset;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanMItemPresent extends XPresent<ScanMItemActivity> {
    /**
     * Writes newHistory through SharedPrefHelper using the json argument, the same helper that
     * ScanMHistoryPresent.getHistoryData reads from.
     */
    public void saveHistoryData(String json, String newHistory) {
        SharedPrefHelper.saveStrsUsingJson(json, newHistory);
    }



    /**
     * When data is present, the template's assets are copied into a new list. The view then
     * receives the template through setData before it receives the asset list through
     * setMltRAsList.
     */
    public void getMaintenanceListTemplate(String brId, String upCode) {
        HttpMethod.getApi()
                .getMaintenanceListTemplate(brId, upCode)
                .compose(XApi.<HttpResult<MaintenanceListTemplate>>getApiTransformer())
                .compose(XApi.<HttpResult<MaintenanceListTemplate>>getScheduler())
                .compose(getV().<HttpResult<MaintenanceListTemplate>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<MaintenanceListTemplate>>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Failure only shows a "no network" toast, and the form stays without a
                        // template.
                        ToastUtils.show("没有网络");
                    }

                    @Override
                    public void onNext(HttpResult<MaintenanceListTemplate> maintenanceListTemplateHttpResult) {
                        log(maintenanceListTemplateHttpResult.toString());
                        if (maintenanceListTemplateHttpResult.getData() != null) {
                            List<ResourceAsset> list = new ArrayList<ResourceAsset>();
                            for (ResourceAsset asset : maintenanceListTemplateHttpResult.getData().getMltRAs()) {
                                list.add(asset);
                            }
                            getV().setData(maintenanceListTemplateHttpResult.getData());
                            getV().setMltRAsList(list);
                        }
                    }
                });
    }

    /**
     * Uploads an image. A non-null result is a picture URL string that is added to the view, after
     * which isSubmit is called. Null data or a network failure instead runs the local-save path.
     */
    public void saveImage(Map<String, String> param) {
        HttpMethod.getApi()
                .saveImage(param)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // Network failure uses isToastWrite, while null data below uses
                        // isToastFail, so the user sees a different message for each case.
                        getV().saveToLocal();
                        getV().isToastWrite();
                        getV().closeDialog();
                        getV().toMaintenanceFragment();
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        log(stringHttpResult.toString());
                        if (stringHttpResult.getData() == null) {
                            getV().saveToLocal();
                            getV().isToastFail();
                            getV().closeDialog();
                            getV().toMaintenanceFragment();
                        } else {
                            getV().addPicUrls(stringHttpResult.getData());
                            getV().isSubmit();
                        }
                    }
                });
    }

    /**
     * Submits the record. It is treated as failed only when the status code is nonzero and the
     * data is also null. For example, status 1 with data "x", or status 0 with null data, both
     * take the success branch.
     */
    public void addMLRecord(Map<String, String> record) {
        HttpMethod.getApi()
                .addMLRecord(record)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {


                    @Override
                    protected void onFail(NetError error) {
                        // Logs the error only when it has a message; the fallback steps run in
                        // either case.
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            log(error.getMessage());
                        }

                        getV().saveToLocal();
                        getV().isToastWrite();
                        getV().closeDialog();
                        getV().toMaintenanceFragment();
                    }


                    @Override

                    public void onNext(HttpResult<String> mapHttpResult) {
                        log(mapHttpResult.toString());
                        if (mapHttpResult.getStatusCode() != 0 && null == mapHttpResult.getData()) {
                            ToastUtils.show(mapHttpResult.getMsg());
                            getV().saveToLocal();
                            getV().isToastFail();
                            getV().closeDialog();
                        } else {
                            // On success, a toast reading "new maintenance created successfully"
                            // is shown, then the compressed pictures and the local history are
                            // removed.
                            ToastUtils.show("新建维保成功");
                            getV().removeCompressPics();
                            getV().closeDialog();
                            getV().deleteLocalHistory();
                        }
                        // Runs in both branches, so the view always leaves the form once a
                        // response arrives.
                        getV().toMaintenanceFragment();
                    }
                });
    }

    /**
     * Uses the same dCode and dName mapping as the type list, but fills the view's conclusion
     * chooser. Null data skips the view call.
     */
    public void getSelectItemList(String orgName, String dGroup) {
        HttpMethod.getApi()
                .getSelectItemLis(orgName, dGroup)
                .compose(XApi.<HttpResult<List<SelectList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SelectList>>>getScheduler())
                .compose(getV().<HttpResult<List<SelectList>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SelectList>>>() {
                    @Override
                    protected void onFail(NetError error) {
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
                            getV().setConclusionList(popupWindowItemList);
                        }
                    }
                });
    }

    /**
     * Fetches the admin user and passes on only the third comma-separated part of its coordinate
     * string. For example, "1,2,3" gives "3". The values "1,2" and "1,2," are ignored, because
     * split drops trailing empty strings and leaves two parts.
     */
    public void getAcCoordinate(String orgName, String code) {
        HttpMethod.getApi()
                .getAdminUser(orgName, code)
                .compose(XApi.<HttpResult<AdminUser>>getApiTransformer())
                .compose(XApi.<HttpResult<AdminUser>>getScheduler())
                .compose(getV().<HttpResult<AdminUser>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<AdminUser>>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged, so the view keeps any coordinate it already had.
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<AdminUser> adminUserHttpResult) {
                        if (adminUserHttpResult.getData() != null && !TextUtils.isEmpty(adminUserHttpResult.getData().getAcCoordinate())) {
                            String acCoordinate = adminUserHttpResult.getData().getAcCoordinate();
                            String[] acCoordinateS = acCoordinate.split(",");
                            if (acCoordinateS.length == 3) {
                                getV().setAcCoordinate(acCoordinateS[2]);
                            }
                        }
                    }
                });
    }
}
