/*
 * Presenter for the new work-order screen, with no fields, so all state lives in the
 * NewOrderActivity returned by getV(). Each public method sends one request through
 * HttpMethod.getApi() and passes it through the same three-step compose chain: the API
 * transformer, the scheduler, then binding to the activity's lifecycle. In onNext, most methods
 * turn the returned records into PopupWindowItem lists and push them to the view with a setter
 * followed by a show call. getAddFaultWorkFromAdmin instead submits the order map and, on success,
 * opens the detail screen and finishes this one. The campus, area and building lookups feed the
 * activity's address checker popup, and getARInfo turns an asset or resource id into a name and id
 * through getResourceType and numberType.
 */
package com.talvevex.dianyi.mvp.new_order.present;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.mvp.home.model.ARInfo;
import com.talvevex.dianyi.mvp.home.model.AdminUser;
import com.talvevex.dianyi.mvp.home.model.Area;
import com.talvevex.dianyi.mvp.home.model.Building;
import com.talvevex.dianyi.mvp.home.model.Campus;
import com.talvevex.dianyi.mvp.main.Team;
import com.talvevex.dianyi.mvp.new_order.model.SLAList;
import com.talvevex.dianyi.mvp.new_order.model.SelectList;
import com.talvevex.dianyi.mvp.new_order.model.ServiceEntryList;
import com.talvevex.dianyi.mvp.new_order.model.ServiceTypeList;
import com.talvevex.dianyi.mvp.new_order.model.UserInfo;
import com.talvevex.dianyi.mvp.new_order.view.NewOrderActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.util.ResourceAssetUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Results go straight to the view from getV(), so delivery after the activity ends depends on the
 * bindToLifecycle step in each chain.
 */
public class NewOrderPresent extends XPresent<NewOrderActivity> {

    //新建工单
    public void getAddFaultWorkFromAdmin(String fwOrgName,          //         组织Id
                                         String fwCreatorId,        //         登录人Id
                                         String fwRequestSource,    //         请求来源
                                         String fwType,             //         类型
                                         String fwLoginName,        //         请求人账号
                                         String fwUserName,         //         请求人名称
                                         String fwTel,              //         手机号码
                                         String fwInterimTel,       //         临时维修手机
                                         String fwCampusId,         //         校区ID
                                         String fwAreaId,           //         区域ID
                                         String fwBuildingId,       //         建筑物ID
                                         String fwRoom,             //         房号/位置
                                         String fwTitle,            //         标题
                                         String fwDescription,      //         工单描述
                                         String fwStId,             //         服务类型
                                         String fwSeId,             //         服务项
                                         String fwSlaId,            //         SLAID
                                         String fwPriority,         //         优先级
                                         String fwUrgency,          //         紧急程度
                                         String fwAffectingLevel,   //         影响程度
                                         String fwTechnicalDifficulty,//       技术难度
                                         String fwAppointDate,      //         预约日期
                                         String fwAppointTime,      //         预约时间
                                         String fwAssetsIds,        //         设备Id
                                         String fwResourceIds,      //         场地Id ：分类的Id,资源的Id
                                         String fwCurrentTId,       //         当前待处理团队Id
                                         String fwCurrentCId,       //         当前待处理人
                                         String fwUrls){            //         图片提交的项目

        // Required fields are put whatever their value, even null or empty. Optional fields are
        // added only when TextUtils.isEmpty is false, so a missing optional value is left out of
        // the request rather than sent as an empty string.
        HashMap<String, String> map = new HashMap<>();

        // These seven requester and creator fields are in the map on every call.
        map.put("fwOrgName",fwOrgName);
        map.put("fwCreatorId",fwCreatorId);
        map.put("fwRequestSource",fwRequestSource);
        map.put("fwType",fwType);
        map.put("fwLoginName",fwLoginName);
        map.put("fwUserName",fwUserName);
        map.put("fwTel",fwTel);

        // The temporary repair phone is optional; null and "" both skip the key.
        if (!TextUtils.isEmpty(fwInterimTel)) {
            map.put("fwInterimTel", fwInterimTel);
        }

        // Campus, area, building and room are checked one by one, so a partly filled address sends
        // only the levels that were chosen.
        if (!TextUtils.isEmpty(fwCampusId)) {
            map.put("fwCampusId", fwCampusId);
        }

        if (!TextUtils.isEmpty(fwAreaId)) {
            map.put("fwAreaId", fwAreaId);
        }

        if (!TextUtils.isEmpty(fwBuildingId)) {
            map.put("fwBuildingId", fwBuildingId);
        }

        if (!TextUtils.isEmpty(fwRoom)) {
            map.put("fwRoom", fwRoom);
        }

        // Title, description, service type, service item, SLA and the four grading values are sent
        // as given, without an emptiness check.
        map.put("fwTitle",fwTitle);
        map.put("fwDescription",fwDescription);
        map.put("fwStId",fwStId);
        map.put("fwSeId",fwSeId);
        map.put("fwSlaId",fwSlaId);
        map.put("fwPriority",fwPriority);
        map.put("fwUrgency",fwUrgency);
        map.put("fwAffectingLevel",fwAffectingLevel);
        map.put("fwTechnicalDifficulty",fwTechnicalDifficulty);

        // Date and time are checked separately, so a date can be sent without a time and a time
        // without a date.
        if (!TextUtils.isEmpty(fwAppointDate)) {
            map.put("fwAppointDate", fwAppointDate);
        }

        if (!TextUtils.isEmpty(fwAppointTime)) {
            map.put("fwAppointTime", fwAppointTime);
        }

        // An empty asset id leaves the fwAssetsIds key out entirely.
        if (!TextUtils.isEmpty(fwAssetsIds)) {
            map.put("fwAssetsIds", fwAssetsIds);
        }

        // When the value comes from getARInfo it has the form category number, comma, id. For
        // example, type code 0305 with id 17 gives "4,17".
        if (!TextUtils.isEmpty(fwResourceIds)) {
            map.put("fwResourceIds", fwResourceIds);
        }

        // Team and handler are separate optional keys, so a team can be sent without a specific
        // person and the reverse.
        if (!TextUtils.isEmpty(fwCurrentTId)) {
            map.put("fwCurrentTId",fwCurrentTId);
        }

        if (!TextUtils.isEmpty(fwCurrentCId)) {
            map.put("fwCurrentCId",fwCurrentCId);
        }

        // An order without images sends no fwUrls key at all.
        if (!TextUtils.isEmpty(fwUrls)) {
            map.put("fwUrls", fwUrls);
        }

        // Logs the assembled map so the exact request parameters can be checked.
        log(map.toString());

        // The transformer, then the scheduler, then the lifecycle binding: every request in this
        // class composes in this order.
        HttpMethod.getApi().addFaultWorkFromAdmin(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {

                    // On a network or transformer error the progress dialog is closed and a fixed
                    // failure toast is shown. The screen stays open, so the user can submit again.
                    @Override
                    protected void onFail(NetError error) {
                        log(error.getMessage());
                        getV().closeDialog();
                        ToastUtils.show("新建工单失败");
                    }

                    // Success needs both statusCode 0 and the exact success message text. A 0 code
                    // with any other message goes to the else branch and is treated as a failure.
                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        log(httpResult.toString());
                        if (httpResult.getStatusCode() == 0 && httpResult.getMsg().equals("请求成功")) {
                            getV().closeDialog();
                            ToastUtils.show("新建工单成功");
                            // The response data, turned into a string, is the new order's id and
                            // is passed under the key "order_id". The detail screen is launched
                            // before setResult(RESULT_OK) and finish, so the caller of this screen
                            // gets RESULT_OK while the detail screen takes its place.
                            Router.newIntent((Activity) getV()).to(OrderDetailActivity.class).putString("order_id",httpResult.getData().toString()).launch();
                            getV().setResult(Activity.RESULT_OK);
                            getV().finish();
                        } else {
                            // The dialog is closed and the server's own message is shown, leaving
                            // the form filled in for another try.
                            getV().closeDialog();
                            ToastUtils.show(httpResult.getMsg());
                        }
                    }
                });
    }

    //下拉选择框
    public void getSelectItemLis(String orgName, String type, final int flag){
        // Fetches one dictionary list by type and routes it by flag: 0 request source, 1 request
        // type, 2 priority, 3 affecting level, 4 urgency, 5 technical difficulty, 6 appointment
        // time. flag is final so the anonymous subscriber can read it.
        HttpMethod.getApi().getSelectItemLis(orgName,type)
                .compose(XApi.<HttpResult<List<SelectList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SelectList>>>getScheduler())
                .compose(getV().<HttpResult<List<SelectList>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SelectList>>>() {

                    // Failures are only logged: no popup opens and the user sees no message.
                    @Override
                    protected void onFail(NetError error) {
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<SelectList>> stringHttpResult) {
                        log(stringHttpResult.toString());

                        // Each SelectList becomes an item whose id is the dictionary code (dCode)
                        // and whose text is its display name (dName).
                        List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                        PopupWindowItem popupWindowItem = null;

                        // When data is null, nothing is passed to the view and no popup opens.
                        if (stringHttpResult.getData() != null){
                            for (SelectList selectList : stringHttpResult.getData()) {
                                popupWindowItem = new PopupWindowItem();
                                popupWindowItem.setId(selectList.getDCode());
                                popupWindowItem.setTxt(selectList.getDName());
                                popupWindowItems.add(popupWindowItem);
                            }


                            // Each branch calls its setter before its show call, so the show call
                            // runs after the new items are set. A flag outside 0 to 6 builds the
                            // list and then drops it.
                            if (flag == 0){
                                log(String.valueOf(flag));
                                getV().setRequestSource(popupWindowItems);
                                getV().showRequestSourceData();
                            }else if (flag == 1){
                                getV().setRequestType(popupWindowItems);
                                getV().showRequestType();
                            }else if (flag == 2){
                                getV().setPriority(popupWindowItems);
                                getV().showFwPriority();
                            }else if (flag == 3){
                                getV().setFwAffectingLevel(popupWindowItems);
                                getV().showFwAffectingLevel();
                            }else if (flag == 4){
                                getV().setFwUrgency(popupWindowItems);
                                getV().showFwUrgency();
                            }else if (flag == 5){
                                getV().setFwTechnicalDifficulty(popupWindowItems);
                                getV().showFwTechnicalDifficulty();
                            }else if (flag == 6){
                                getV().setFwAppointTime(popupWindowItems);
                                getV().showFwAppointTime();
                            }
                        }

                    }
                });

    }

    //得到服务项类型
    public void getGetServiceTypeList(final String orgName){
        // Loads the service types for the organisation. Each item's id is the stId and its text is
        // the stName.
        HttpMethod.getApi()
                .getXServiceTypeList(orgName)
                .compose(XApi.<HttpResult<List<ServiceTypeList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ServiceTypeList>>>getScheduler())
                .compose(getV().<HttpResult<List<ServiceTypeList>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<ServiceTypeList>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ServiceTypeList>> result) {
                        log(result.toString());
                        PopupWindowItem popupWindowItem = null;
                        List<PopupWindowItem> popupWindowItems = null;
                        // The list is created only when data is present, so setServiceType and the
                        // show call run only for a non-null response.
                        if (result.getData() != null){
                            popupWindowItems = new ArrayList<>();
                            for(ServiceTypeList serviceTypeList : result.getData()){
                                popupWindowItem = new PopupWindowItem();
                                popupWindowItem.setId(serviceTypeList.getStId());
                                popupWindowItem.setTxt(serviceTypeList.getStName());
                                popupWindowItems.add(popupWindowItem);
                            }

                            getV().setServiceType(popupWindowItems);
                            getV().showSelectListData();
                        }
                    }
                });
    }

    //得到下拉的服务项
    public void getGetServiceEntryList(String orgName, String stId){
        // Loads the service items under one service type, stId. Each item carries seId as its id
        // and seName as its text.
        HttpMethod.getApi().getXServiceEntryList(orgName,stId)
                .compose(XApi.<HttpResult<List<ServiceEntryList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ServiceEntryList>>>getScheduler())
                .compose(getV().<HttpResult<List<ServiceEntryList>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<ServiceEntryList>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<ServiceEntryList>> listHttpResult) {
                        log(listHttpResult.toString());

                        // A null data field leaves the view untouched. An empty list still goes to
                        // setServiceEntry and is followed by the show call.
                        if (listHttpResult.getData() != null){

                            List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                            PopupWindowItem popupWindowItem = null;

                            for (ServiceEntryList serviceEntryList : listHttpResult.getData()){
                                popupWindowItem = new PopupWindowItem();
                                popupWindowItem.setId(serviceEntryList.getSeId());
                                popupWindowItem.setTxt(serviceEntryList.getSeName());
                                popupWindowItems.add(popupWindowItem);
                            }

                            getV().setServiceEntry(popupWindowItems);
                            getV().showSetviceTypeListData();
                        }

                    }
                });
    }

    //得到下拉的SLAList
    public void getGetSLAList(String orgName){
        // Loads the SLA options. Each item's text is slaName and its id is slaId.
        HttpMethod.getApi().getXSLAList(orgName)
                .compose(XApi.<HttpResult<List<SLAList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SLAList>>>getScheduler())
                .compose(getV().<HttpResult<List<SLAList>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SLAList>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<SLAList>> listHttpResult) {
                        log(listHttpResult.toString());

                        // As with the other lookups, a null data field skips both the setter and
                        // the show call.
                        if (listHttpResult.getData() != null){
                            List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                            PopupWindowItem popupWindowItem = null;

                            for (SLAList slaLists : listHttpResult.getData()){
                                popupWindowItem = new PopupWindowItem();
                                popupWindowItem.setTxt(slaLists.getSlaName());
                                popupWindowItem.setId(slaLists.getSlaId());
                                popupWindowItems.add(popupWindowItem);
                            }

                            getV().setSLA(popupWindowItems);
                            getV().showSLAListData();
                        }

                    }
                });
    }

    //得到团队列表
    public void getTeamList(String orgName, int type){
        // type is passed to the team endpoint unchanged. Each team becomes an item with tName as
        // its text and tId as its id.
        HttpMethod.getApi()
                .getTeamList(orgName,type)
                .compose(XApi.<HttpResult<List<Team>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Team>>>getScheduler())
                .compose(getV().<HttpResult<List<Team>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Team>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<Team>> result) {
                        log(result.toString());
                        PopupWindowItem popupWindowItem = null;
                        List<PopupWindowItem> popupWindowItems = null;
                        // The list is built and shown only when data is non-null.
                        if (result.getData() != null){
                            popupWindowItems = new ArrayList<>();
                            for(Team team : result.getData()){
                                popupWindowItem = new PopupWindowItem();
                                popupWindowItem.setTxt(team.getTName());
                                popupWindowItem.setId(team.getTId());
                                popupWindowItems.add(popupWindowItem);
                            }

                            getV().setFwCurrentTId(popupWindowItems);
                            getV().showFwCurrentTId();
                        }
                    }
                });
    }

    //通过团队得到人员列表
    public void getAdminUserListByTeam(int pageIndex,
                                       int pageSize,
                                       String orgName,
                                       String teamId,
                                       int type,
                                       String search){
        // Fetches one page of users in a team. pageIndex, pageSize and search go to the server
        // unchanged, and only the returned page's entries are turned into items; nothing is added
        // to results from earlier pages.
        HttpMethod.getApi()
                .getAdminUserListByTeam(pageIndex,pageSize,orgName,teamId,type,search)
                .compose(XApi.<HttpResult<PageList<AdminUser>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<AdminUser>>>getScheduler())
                .compose(getV().<HttpResult<PageList<AdminUser>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<AdminUser>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<PageList<AdminUser>> result) {
                        // The response object and its data are checked here, not the page list
                        // inside it.
                        if (result != null){
                            List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                            PopupWindowItem popupWindowItem = null;
                            if (result.getData() != null){
                                for(AdminUser adminUser:result.getData().getList()){
                                    popupWindowItem = new PopupWindowItem();
                                    popupWindowItem.setTxt(adminUser.getAcName());
                                    popupWindowItem.setId(adminUser.getAcId());
                                    popupWindowItems.add(popupWindowItem);
                                }
                            }

                            // The view is updated whenever the response object exists, so a null
                            // data field passes an empty list and still opens the handler popup.
                            // The other list lookups here skip the view when data is null.
                            getV().setFwCurrentTCd(popupWindowItems);
                            getV().showFwCurrentCId();
                        }
                    }
                });
    }

    //得到用户列表
    public void getGetUserInfoList(String orgName,String search, int pageIndex, int pageSize){
        // The parameter order differs from getAdminUserListByTeam: search comes before the paging
        // values.
        HttpMethod.getApi().getGetUserInfoList(orgName,search,pageIndex,pageSize)
                .compose(XApi.<HttpResult<PageList<UserInfo>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<UserInfo>>>getScheduler())
                .compose(getV().<HttpResult<PageList<UserInfo>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<UserInfo>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<PageList<UserInfo>> pageListHttpResult) {
                        log(pageListHttpResult.toString());

                        if (pageListHttpResult.getData() != null){
                            List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                            PopupWindowItem popupWindowItem = null;
                            // Along with name and id, each item copies the user's login name,
                            // phone, campus, area, building and room ids, so the view gets the
                            // requester's contact and location details with each choice.
                            for (UserInfo userInfo : pageListHttpResult.getData().getList()){
                                popupWindowItem = new PopupWindowItem();
                                popupWindowItem.setTxt(userInfo.getUUserName());
                                popupWindowItem.setId(userInfo.getUId());
                                popupWindowItem.setFwLoginName(userInfo.getULoginName());
                                popupWindowItem.setFwTel(userInfo.getUTel());

                                popupWindowItem.setFwAreaId(userInfo.getUAreaId());
                                popupWindowItem.setFwCampusId(userInfo.getUCampusId());
                                popupWindowItem.setFwBuildingId(userInfo.getUBuildingId());
                                popupWindowItem.setFwRoom(userInfo.getURoom());
                                popupWindowItems.add(popupWindowItem);
                            }

                            getV().setFwUserInfo(popupWindowItems);
                            getV().showFwUserInfo();
                        }
                    }
                });
    }

    //提交图片
    public void saveImage(final Map<String, String> map){
        // Uploads one image map. On success, the returned string goes to addPicUrls and isSubmit
        // is called after each upload that succeeds.
        HttpMethod.getApi().saveImage(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    // A transport error closes the dialog and shows a fixed failure toast;
                    // isSubmit is not called.
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().closeDialog();
                        ToastUtils.show("上传照片失败");
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        log(result.toString());
                        // A response with null data counts as a failed upload: the server message
                        // is shown, the dialog is closed, and isSubmit is not reached.
                        if (result.getData() == null){
                            getV().toast(result.getMsg());
                            getV().closeDialog();
                        }else{
                            getV().addPicUrls(result.getData());
                            getV().isSubmit();
                        }
                    }
                });
    }

    //得到校区列表
    public void getCampusList(String orgName){
        // Campus items are built with the two-argument PopupWindowItem constructor (cId, cName).
        // They go to the address checker popup rather than to the activity, and no show call is
        // made here.
        HttpMethod.getApi()
                .getCampusList(orgName)
                .compose(XApi.<HttpResult<List<Campus>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Campus>>>getScheduler())
                .compose(getV().<HttpResult<List<Campus>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Campus>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<Campus>> result) {
                        log(result.toString());
                        // When data is null, setCampusItems is not called.
                        if (result.getData() != null){
                            List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                            for(Campus campus : result.getData()){
                                popupWindowItems.add(new PopupWindowItem(campus.getcId(),campus.getcName()));
                            }

                            getV().getAddressCheckerPopupWindow().setCampusItems(popupWindowItems);
                        }
                    }
                });
    }

    //得到区域列表
    public void getAreaList(String orgName, String cId){
        // Areas are filtered by the campus id cId.
        HttpMethod.getApi()
                .getAreaList(orgName,cId)
                .compose(XApi.<HttpResult<List<Area>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Area>>>getScheduler())
                .compose(getV().<HttpResult<List<Area>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Area>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<Area>> result) {
                        log(result.toString());
                        // The list is created before the null check, so a null response still
                        // passes an empty list to setAreaItems. getCampusList skips the call in
                        // that case.
                        List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                        if (result.getData() != null){
                            for(Area area : result.getData()){
                                popupWindowItems.add(new PopupWindowItem(area.getAId(),area.getAName()));
                            }
                        }

                        getV().getAddressCheckerPopupWindow().setAreaItems(popupWindowItems);
                    }
                });
    }

    //得到建筑物列表
    public void getBuildingList(String orgName, String aId){
        // Buildings are filtered by the area id aId.
        HttpMethod.getApi()
                .getBuildingList(orgName,aId)
                .compose(XApi.<HttpResult<List<Building>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Building>>>getScheduler())
                .compose(getV().<HttpResult<List<Building>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Building>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<Building>> result) {
                        log(result.toString());
                        // Like areas, buildings are always passed on, as an empty list when data
                        // is null.
                        List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                        if (result.getData() != null){
                            for(Building building : result.getData()){
                                popupWindowItems.add(new PopupWindowItem(building.getBId(),building.getBName()));
                            }
                        }

                        getV().getAddressCheckerPopupWindow().setBuildingItems(popupWindowItems);
                    }
                });
    }

    //Get资产和场地信息
    //typeNum代表类型
    public void getARInfo(final String typeNum, final String id, boolean flag){
        // typeNum decides, through ResourceAssetUtils, whether id names an asset or a resource.
        // typeNum and id are final because the callback reads them.
        HttpMethod.getApi().getARInfo(typeNum,id,flag)
                .compose(XApi.<HttpResult<List<ARInfo>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ARInfo>>>getScheduler())
                .compose(getV().<HttpResult<List<ARInfo>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<ARInfo>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ARInfo>> result) {
                        // A null data field leaves the view unchanged, and so does a type that is
                        // neither "asset" nor "resource".
                        if (result.getData() != null){
                            String type = ResourceAssetUtils.getTypeIsAssetOrResource(typeNum);

                            if (type.equals("asset")){
                                // Only the first entry whose key exactly equals the device-name
                                // label is used. The loop breaks on it even when its value is
                                // empty, so later entries are never checked.
                                for (ARInfo arInfo : result.getData()){
                                    if (arInfo.getArKey().equals("设备名称")){
                                        if (!TextUtils.isEmpty(arInfo.getArValue())){
                                            getV().setStrFwwAssetsIds(id);
                                            getV().setStrFwwAssetsName(arInfo.getArValue());

                                            getV().setAsset();
                                        }
                                        break;
                                    }
                                }
                            }else if(type.equals("resource")){
                                // For resources the match is looser: the first key that contains
                                // the name label wins, and the loop breaks whether or not that
                                // entry had a value.
                                for (ARInfo arInfo : result.getData()){
                                    if (arInfo.getArKey().contains("名称")){

                                        if (!TextUtils.isEmpty(arInfo.getArValue())){
                                            // The resource is stored only when typeNum is one of
                                            // the five codes getResourceType knows. Any other code
                                            // gives null, and the view is left unchanged.
                                            String string = getResourceType(typeNum);
                                            if (!TextUtils.isEmpty(string)){
                                                // Worked example: typeNum 0303 maps to its category
                                                // name, numberType returns 3, and id 42 becomes
                                                // "3,42". The view gets this pair and the resource
                                                // name before setResource is called.
                                                String trim = numberType(string) + "," + id;   //分类标识 + "," + ID
                                                getV().setStrFwwResourceIds(trim);
                                                getV().setStrFwwResourceName(arInfo.getArValue());

                                                getV().setResource();
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
    }
    //返回场地类型
    private String getResourceType(String typeNum){
        // Maps the five resource codes 0301 to 0305 to category names. Any other code matches no
        // case and returns null.
        String string = null;
        switch (typeNum){
            case "0301":
                string = "光缆";
                break;
            case "0302":
                string = "出口宽带";
                break;
            case "0303":
                string = "管井";
                break;
            case "0304":
                string = "设备间";
                break;
            case "0305":
                string = "机房";
                break;
        }
        return string;
    }
    //返回场地类型对应的分类标识
    private int numberType(String type){
        // Turns a category name back into the number used as the prefix in fwResourceIds. Codes
        // 0304 and 0305 both end up as 4. An unknown name would give 0, but getARInfo only passes
        // names that getResourceType returned.
        int i = 0;
        if (type.equals("光缆")){i = 1;}
        if (type.equals("出口宽带")){i = 2;}
        if (type.equals("管井")){i = 3;}
        // These are separate if statements rather than else-if, but the names are all different,
        // so at most one of them sets i.
        if (type.equals("机房") || type.equals("设备间")){ i = 4;}
        return i;
    }
}
