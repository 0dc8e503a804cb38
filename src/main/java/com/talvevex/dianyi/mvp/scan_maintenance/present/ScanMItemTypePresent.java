/*
 * Presenter for the maintenance-item screen that sends its requests through HttpMethod.getApi()
 * and hands the results back to ScanMItemTypeActivity through getV(). Each request goes through
 * the same chain: the API transformer, the scheduler, and the view's bindToLifecycle, which ties
 * the subscription to the activity's lifecycle. The presenter keeps no state of its own, so every
 * result is pushed straight into the view. On the submit path, saveImage and addMLRecord share one
 * fallback on failure: saveToLocal, a toast method, closeDialog, then toMaintenanceFragment.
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
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemTypeActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanMItemTypePresent extends XPresent<ScanMItemTypeActivity>{

    /**
     * Stores the data string under the key given by type through SharedPrefHelper's JSON helper;
     * no network call is involved.
     */
    public void saveHistoryData(String type,String data){
        SharedPrefHelper.saveStrsUsingJson(type, data);
    }

    /**
     * Loads the template for the given type and template ids; a response whose data is null leaves
     * the view untouched.
     */
    public void getMaintenanceListTemplate(String typeId,String TempId){
        HttpMethod.getApi().getMaintenanceListTemplate(typeId,TempId)
                .compose(XApi.<HttpResult<MaintenanceListTemplate>>getApiTransformer())
                .compose(XApi.<HttpResult<MaintenanceListTemplate>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<MaintenanceListTemplate>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Every failure shows the same fixed toast, whatever the NetError holds,
                        // and the view receives no data.
                        ToastUtils.show("没有网络");
                    }

                    @Override
                    public void onNext(HttpResult<MaintenanceListTemplate> maintenanceListTemplateHttpResult) {

                        log(maintenanceListTemplateHttpResult.toString());
                        if (maintenanceListTemplateHttpResult.getData() != null){
                            // The template's getMltRAs items are copied into a new list, so
                            // setMltRAsList gets its own list rather than the template's
                            // collection; setData is called first with the whole template.
                            List<ResourceAsset> list = new ArrayList<>();
                            for (ResourceAsset resourceAsset : maintenanceListTemplateHttpResult.getData().getMltRAs()) {
                                list.add(resourceAsset);
                            }
                            getV().setData(maintenanceListTemplateHttpResult.getData());
                            getV().setMltRAsList(list);
                        }
                    }
                });
    }

    /**
     * Turns dictionary entries into popup items, using getDCode as the id and getDName as the
     * text, and passes them to setConclusionList.
     */
    public void getSelectItemList(String crsType, String dType) {
        HttpMethod.getApi().getSelectItemLis(crsType, dType)
                .compose(XApi.<HttpResult<List<SelectList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SelectList>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SelectList>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures are only logged, and the view keeps whatever conclusion list it
                        // already had.
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<SelectList>> selectListHttpResult) {
                        List<PopupWindowItem> list = new ArrayList<>();
                        // Null data skips setConclusionList completely, while an empty list still
                        // reaches the view as an empty list.
                        if (selectListHttpResult.getData() != null) {
                            for (SelectList selectList : selectListHttpResult.getData()) {
                                PopupWindowItem item = new PopupWindowItem();
                                item.setId(selectList.getDCode());
                                item.setTxt(selectList.getDName());
                                list.add(item);
                            }
                            getV().setConclusionList(list);
                        }
                    }
                });
    }

    public void getAcCoordinate(String orgNum, String loginName) {
        HttpMethod.getApi().getAdminUser(orgNum, loginName)
                .compose(XApi.<HttpResult<AdminUser>>getApiTransformer())
                .compose(XApi.<HttpResult<AdminUser>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<AdminUser>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<AdminUser> adminUserHttpResult) {
                        if (adminUserHttpResult.getData() != null &&
                                !TextUtils.isEmpty(adminUserHttpResult.getData().getAcCoordinate())) {
                            // coordinate is "a,b,c"; only the third part is passed on
                            String[] ss = adminUserHttpResult.getData().getAcCoordinate().split(",");
                            // Only exactly three parts are accepted: "1,2,3" passes "3" on, while
                            // "1,2" or "1,2,3,4" pass nothing. Java's split drops trailing empty
                            // strings, so "1,2," also yields two parts and is ignored.
                            if (ss.length == 3) {
                                getV().setAcCoordinate(ss[2]);
                            }
                        }
                    }
                });
    }

    /**
     * Uploads an image; a result that is not null is taken as the picture URL, and submission then
     * moves on through the view.
     */
    public void saveImage(Map<String,String> strMap){
        HttpMethod.getApi().saveImage(strMap)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network failure keeps the entry by saving it locally, shows the
                        // isToastWrite message, closes the dialog and returns to the maintenance
                        // screen.
                        log(error.toString());
                        getV().saveToLocal();
                        getV().isToastWrite();
                        getV().closeDialog();
                        getV().toMaintenanceFragment();
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        log(stringHttpResult.toString());

                        // Null data is treated as a failed upload and takes the same local-save
                        // path, but with the isToastFail message.
                        if (stringHttpResult.getData() == null){
                            getV().saveToLocal();
                            getV().isToastFail();
                            getV().closeDialog();
                            getV().toMaintenanceFragment();
                        }else {
                            // The URL is added before isSubmit is called; this branch neither
                            // closes the dialog nor navigates.
                            getV().addPicUrls(stringHttpResult.getData());
                            getV().isSubmit();
                        }
                    }
                });
    }

    /**
     * Submits the maintenance record. Whatever the outcome, the dialog is closed and the view goes
     * back to the maintenance fragment.
     */
    public void addMLRecord(Map<String,String> strMap){
        HttpMethod.getApi().addMLRecord(strMap)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error message is logged only when it is not empty; the local-save
                        // fallback runs in every case.
                        if(!TextUtils.isEmpty(error.getMessage()))log(error.getMessage());
                        getV().saveToLocal();
                        getV().isToastWrite();
                        getV().closeDialog();
                        getV().toMaintenanceFragment();

                    }

                    @Override
                    public void onNext(HttpResult<String> mapHttpResult) {

                        log(mapHttpResult.toString());
                        // Failure needs both a non-zero status code and null data. For example,
                        // status 0 with null data counts as success, and so does status 1 with a
                        // non-null result.
                        if(mapHttpResult.getStatusCode() != 0 && mapHttpResult.getData() == null){
                            // On failure the server's message is shown and the entry is saved
                            // locally, so the local history stays in place.
                            ToastUtils.show(mapHttpResult.getMsg());
                            getV().saveToLocal();
                            getV().isToastFail();
                            getV().closeDialog();
                        }else {
                            ToastUtils.show("新建维保成功");
                            // On success the compressed pictures and the local history are
                            // removed, because the record is now stored on the server.
                            getV().removeCompressPics();
                            getV().closeDialog();
                            getV().deleteLocalHistory();
                        }
                        // Navigation runs after either branch.
                        getV().toMaintenanceFragment();
                    }
                });
    }

}
