/*
 * Declares the back end's HTTP endpoints for Retrofit. Each method binds one relative path to
 * either a GET, whose arguments become query parameters, or a POST, whose Map is sent as the
 * request body. HttpMethod turns this interface into one shared proxy, so callers get the proxy
 * there and subscribe to the returned Flowable. With Retrofit's RxJava adapter nothing is sent
 * until that subscription. Every response arrives wrapped in HttpResult, and paged results come
 * inside PageList as well, so callers unwrap both layers. Most calls are scoped by an orgName
 * argument, sent together with an id, loginName or search term.
 */
package com.talvevex.dianyi.net;

import com.talvevex.dianyi.mvp.home.model.ARInfo;
import com.talvevex.dianyi.mvp.home.model.AdminUser;
import com.talvevex.dianyi.mvp.home.model.Area;
import com.talvevex.dianyi.mvp.home.model.Building;
import com.talvevex.dianyi.mvp.home.model.Campus;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.home.model.Knowledge;
import com.talvevex.dianyi.mvp.login.model.ServiceUrl;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.main.Team;
import com.talvevex.dianyi.mvp.maintenance.model.ExceptionTracking;
import com.talvevex.dianyi.mvp.maintenance.model.MLRecord;
import com.talvevex.dianyi.mvp.maintenance.model.MTRecord;
import com.talvevex.dianyi.mvp.maintenance.model.MTRecordItem;
import com.talvevex.dianyi.mvp.new_order.model.Asset;
import com.talvevex.dianyi.mvp.new_order.model.Resource;
import com.talvevex.dianyi.mvp.new_order.model.SLAList;
import com.talvevex.dianyi.mvp.new_order.model.SelectList;
import com.talvevex.dianyi.mvp.new_order.model.ServiceEntryList;
import com.talvevex.dianyi.mvp.new_order.model.ServiceTypeList;
import com.talvevex.dianyi.mvp.new_order.model.UserInfo;
import com.talvevex.dianyi.mvp.order.model.Cooperation;
import com.talvevex.dianyi.mvp.order.model.FaultWorkRecord;
import com.talvevex.dianyi.mvp.order.model.Message;
import com.talvevex.dianyi.mvp.order.model.Notice;
import com.talvevex.dianyi.mvp.order.model.SLA;
import com.talvevex.dianyi.mvp.order.model.ServiceEntry;
import com.talvevex.dianyi.mvp.order.model.ServiceType;
import com.talvevex.dianyi.mvp.order.model.Visit;
import com.talvevex.dianyi.mvp.order.model.VisitQuestionnaire;
import com.talvevex.dianyi.mvp.order.model.VqQOption;
import com.talvevex.dianyi.mvp.order.model.VqQuestion;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MTItem;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MaintenanceListTemplate;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The methods keep no state: each call builds a new Flowable, and subscribing to the same one
 * again repeats the request.
 */
public interface Api {
    /**
     * returnUserFlag is a boxed Boolean, so passing null drops that parameter from the URL,
     * because Retrofit skips null query values. The primitive int and boolean parameters elsewhere
     * in this interface are always sent.
     */
    @GET("adminuser/AdminLogin")
    Flowable<HttpResult<User>> getAppLoginUser(@Query("orgName") String orgName, @Query("loginName") String loginName, @Query("pwd") String pwd, @Query("returnUserFlag") Boolean returnUserFlag);

    @GET("home/GetAppOrganizationList")
    Flowable<HttpResult<List<ServiceUrl>>> getAppOrganizationList(@Query("type") int type);

    /**
     * Overloaded with the getTeamStatistic at the faultwork path further down. Three String
     * arguments select this endpoint, which returns a List of strings. The five-argument form with
     * an int type goes to the other endpoint and returns a Map instead.
     */
    @GET("home/GetTeamStatistic")
    Flowable<HttpResult<List<String>>> getTeamStatistic(@Query("orgName") String orgName, @Query("teamId") String teamId, @Query("aId") String aId);

    /**
     * Despite its Java name, this calls adminuser/GetAdminStatistic. getAdminStatistic calls a
     * different path under maintenance, with loginName rather than aId.
     */
    @GET("adminuser/GetAdminStatistic")
    Flowable<HttpResult<Map<String, String>>> getWork(@Query("orgName") String orgName, @Query("aId") String aId);

    /**
     * The body keys are whatever the caller puts in the Map; this interface does not fix them, so
     * they must match what the server reads.
     */
    @POST("home/DeleteImage")
    Flowable<HttpResult<String>> deleteImage(@Body Map<String, String> imageinfo);

    @POST("home/SaveImage")
    Flowable<HttpResult<String>> saveImage(@Body Map<String, String> imageinfo);

    @POST("home/ResetPassword")
    Flowable<HttpResult<String>> resetAppPassword(@Body Map<String, String> code);

    @GET("adminuser/GetAdminUser")
    Flowable<HttpResult<AdminUser>> getAdminUser(@Query("orgName") String orgName, @Query("loginName") String loginName);

    @GET("adminuser/GetCooperationList")
    Flowable<HttpResult<List<Cooperation>>> getCooperationList(@Query("orgName") String orgName, @Query("aId") String aId);

    /**
     * pageIndex, pageSize and type are ints and always go on the URL. A null teamId or search is
     * left out. The page comes back as a PageList.
     */
    @GET("adminuser/GetAdminUserListByTeam")
    Flowable<HttpResult<PageList<AdminUser>>> getAdminUserListByTeam(
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("orgName") String orgName, @Query("teamId") String teamId,
            @Query("type") int type, @Query("search") String search);

    @GET("adminuser/GetAdminUserList")
    Flowable<HttpResult<PageList<AdminUser>>> getAdminUserList(
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("orgName") String orgName, @Query("search") String search);

    /**
     * Declared with a raw HttpResult that has no type argument, like the phone, email,
     * verification-code, permissions and readMessage calls, so no payload type is given for the
     * data these return.
     */
    @POST("adminuser/ModifyAdminPassword")
    Flowable<HttpResult> modifyAdminPassword(@Body Map<String, String> pwds);

    @POST("adminuser/ModifyAdminUserHead")
    Flowable<HttpResult<String>> loadUserHead(@Body Map<String, String> head);

    @POST("adminuser/ModifyAdminUserCoordinate")
    Flowable<HttpResult<String>> modifyAdminUserCoordinate(@Body Map<String, String> coordinate);

    @POST("adminuser/BindAdminUserPhone")
    Flowable<HttpResult> bindAdminUserPhone(@Body Map<String, String> mPhone);

    @POST("adminuser/BindAdminUserEmail")
    Flowable<HttpResult> bindAdminUserEmail(@Body Map<String, String> mEmail);

    @POST("adminuser/SendVerificationCodeForBind")
    Flowable<HttpResult> sendVerificationCodeForBind(@Body Map<String, String> mPhone);

    @POST("home/SendVerificationCode")
    Flowable<HttpResult<String>> getAppGetCode(@Body Map<String, String> mPhone);

    @POST("home/Permissions")
    Flowable<HttpResult> permissions(@Body Map<String, String> permissionFlag);

    @GET("maintenance/GetMLRecordList")
    Flowable<HttpResult<PageList<MLRecord>>> getMLRecordList(
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("orgName") String orgName, @Query("loginName") String loginName,
            @Query("type") int type, @Query("search") String search);

    @GET("maintenance/GetMLRecord")
    Flowable<HttpResult<MLRecord>> getMLRecord(@Query("id") String id);

    @POST("maintenance/AddMLRecord")
    Flowable<HttpResult<String>> addMLRecord(@Body Map<String, String> mlRecord);

    @GET("adminuser/CountAdminUserByTeam")
    Flowable<HttpResult<Integer>> countAdminUserByTeam(@Query("orgName") String orgName, @Query("teamId") String aId, @Query("type") int type);

    /**
     * The argument named aId goes out as loginName, so callers must pass a login name here.
     */
    @GET("faultwork/CountAdminNotCloseFaultWork")
    Flowable<HttpResult<Integer>> countAdminNotCloseFaultWork(@Query("orgName") String orgName, @Query("loginName") String aId);

    /**
     * The argument named aId is sent as loginName, under the maintenance path, unlike getWork.
     */
    @GET("maintenance/GetAdminStatistic")
    Flowable<HttpResult<Map<String, String>>> getAdminStatistic(@Query("orgName") String orgName, @Query("loginName") String aId);

    @POST("faultwork/AppointFaultWork")
    Flowable<HttpResult<String>> appointFaultWork(@Body Map<String, String> faultWorkInfo);

    @POST("faultwork/AppointSecondFaultWork")
    Flowable<HttpResult<String>> appointSecondFaultWork(@Body Map<String, String> faultWorkInfo);

    @GET("faultwork/GetAdminFaultWorkList")
    Flowable<HttpResult<PageList<FaultWork>>> getAdminFaultWorkList(
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("orgName") String orgName, @Query("loginName") String loginName,
            @Query("type") int type, @Query("search") String search);

    /**
     * The query key is the capitalised Id. flag is a primitive boolean, so it is always sent as
     * true or false.
     */
    @GET("home/GetARInfo")
    Flowable<HttpResult<List<ARInfo>>> getARInfo(@Query("typeNum") String typeNum, @Query("Id") String Id, @Query("flag") boolean flag);

    @POST("home/ChangeARState")
    Flowable<HttpResult<Map<String, String>>> changeARState(@Body Map<String, String> Info);

    /**
     * getSLAList and getXSLAList call the same path but have the same JSON decoded into different
     * model classes, SLA and SLAList. The service-type and service-entry pairs below repeat this
     * pattern.
     */
    @GET("sla/GetSLAList")
    Flowable<HttpResult<List<SLA>>> getSLAList(@Query("orgName") String orgName);

    @GET("sla/GetSLAList")
    Flowable<HttpResult<List<SLAList>>> getXSLAList(@Query("orgName") String orgName);

    @GET("servicetype/GetServiceTypeList")
    Flowable<HttpResult<List<ServiceType>>> getServiceTypeList(@Query("orgName") String orgName);

    @GET("servicetype/GetServiceTypeList")
    Flowable<HttpResult<List<ServiceTypeList>>> getXServiceTypeList(@Query("orgName") String orgName);

    /**
     * stId narrows the entries to one service type; a null stId is omitted from the URL.
     */
    @GET("serviceentry/GetServiceEntryList")
    Flowable<HttpResult<List<ServiceEntry>>> getServiceEntryList(@Query("orgName") String orgName, @Query("stId") String stId);

    @GET("serviceentry/GetServiceEntryList")
    Flowable<HttpResult<List<ServiceEntryList>>> getXServiceEntryList(@Query("orgName") String orgName, @Query("stId") String stId);

    @GET("home/GetCampusList")
    Flowable<HttpResult<List<Campus>>> getCampusList(@Query("orgName") String orgName);

    /**
     * Each location lookup takes the parent's id: cId for a campus's areas, then aId for an area's
     * buildings.
     */
    @GET("home/GetAreaList")
    Flowable<HttpResult<List<Area>>> getAreaList(@Query("orgName") String orgName, @Query("cId") String cId);

    @GET("home/GetBuilidingList")
    Flowable<HttpResult<List<Building>>> getBuildingList(@Query("orgName") String orgName, @Query("aId") String aId);

    /**
     * The new work order travels as a body Map here. addExceptionTrackingFaultWork sends the same
     * kind of fields as query parameters instead.
     */
    @POST("faultwork/AddFaultWorkFromAdmin")
    Flowable<HttpResult<String>> addFaultWorkFromAdmin(@Body Map<String, String> faultWorkInfo);

    /**
     * Here type and state are Strings, so a null leaves each out of the URL. Elsewhere type is an
     * int and is always sent.
     */
    @GET("home/GetResourceList")
    Flowable<HttpResult<PageList<Resource>>> getResourceList(
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("orgName") String orgName, @Query("type") String type,
            @Query ("state")String state,@Query("search") String search);

    @GET("home/GetAssetList")
    Flowable<HttpResult<PageList<Asset>>> getAssetList(
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("orgName") String orgName, @Query("type") String type,
            @Query ("state")String state,@Query("search") String search);

    @GET("faultwork/GetFaultWork")
    Flowable<HttpResult<FaultWork>> getFaultWork(@Query("fwId") String fwId);

    /**
     * The query key is the capitalised Type.
     */
    @GET("faultwork/GetFaultWorkRecordList")
    Flowable<HttpResult<List<FaultWorkRecord>>> getFaultWorkRecordList(@Query("fwId") String fwId, @Query("Type") String Type);

    @GET("faultwork/GetFaultWorkRecord")
    Flowable<HttpResult<FaultWorkRecord>> getFaultWorkRecord(@Query("fwrId") String fwrId);

    /**
     * Returns a plain List with no paging arguments, filtered by the requesting user and by fwId.
     */
    @GET("faultwork/GetReuqestUserFaultWorkList")
    Flowable<HttpResult<List<FaultWork>>> getReuqestUserFaultWorkList(
            @Query("orgName") String orgName,
            @Query ("loginName")String loginName,
            @Query("fwId") String fwId);

    @GET("maintenance/GetMTRecordItemList")
    Flowable<HttpResult<List<MTRecordItem>>> getMTRecordItemList(@Query("mtId") String mtId);

    @GET("maintenance/GetMTItemList")
    Flowable<HttpResult<List<MTItem>>> getMTItemList(@Query("mtId") String mtId);

    /**
     * The priority and location filters are optional Strings; any that are null are dropped from
     * the URL.
     */
    @GET("faultwork/GetFaultWorkList")
    Flowable<HttpResult<PageList<FaultWork>>> getFaultWorkList(
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("orgName") String orgName, @Query("search") String search,
            @Query ("fwPriority")String fwPriority,
            @Query ("fwCampusId")String fwCampusId,
            @Query ("fwAreaId")String fwAreaId,
            @Query ("fwBuildingId")String fwBuildingId);
    /**
     * Combines paging, team and type with the fwStId and fwSeId filters that the five-argument
     * getTeamStatistic also takes.
     */
    @GET("faultwork/GetTeamFaultWorkList")
    Flowable<HttpResult<PageList<FaultWork>>> getTeamFaultWorkList(
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("orgName") String orgName, @Query("teamId") String teamId,
            @Query("type") int type, @Query("search") String search,
            @Query("fwStId") String fwStId,@Query("fwSeId") String fwSeId);

    @GET("faultwork/GetTeamStatistic")
    Flowable<HttpResult<Map<String, String>>> getTeamStatistic(@Query("orgName") String orgName, @Query("teamId") String teamId,
                                                               @Query("type") int type,@Query("fwStId") String fwStId,
                                                               @Query("fwSeId") String fwSeId);

    /**
     * These work-order actions, from editing to processing, each post a body Map and get back a
     * String payload.
     */
    @POST("faultwork/EditFaultWorkFromAdmin")
    Flowable<HttpResult<String>> editFaultWorkFromAdmin(@Body Map<String, String> faultWorkInfo);

    @POST("faultwork/SolveFaultWork")
    Flowable<HttpResult<String>> solveFaultWork(@Body Map<String, String> faultWorkInfo);

    @POST("faultwork/HangFaultWork")
    Flowable<HttpResult<String>> hangFaultWork(@Body Map<String, String> faultWorkInfo);

    @POST("faultwork/CancelHangFaultWork")
    Flowable<HttpResult<String>> cancelHangFaultWork(@Body Map<String, String> faultWorkInfo);

    @POST("faultwork/CloseFaultWork")
    Flowable<HttpResult<String>> closeFaultWork(@Body Map<String, String> faultWorkInfo);

    @POST("faultwork/AuditSelfFaultWork")
    Flowable<HttpResult<String>> auditSelfFaultWork(@Body Map<String, String> faultWorkInfo);

    @POST("faultwork/AcceptFaultWork")
    Flowable<HttpResult<String>> acceptFaultWork(@Body Map<String, String> faultWorkInfo);

    @POST("faultwork/ProcessFaultWork")
    Flowable<HttpResult<String>> processFaultWork(@Body Map<String, String> faultWorkInfo);

    /**
     * The questionnaire lookups chain together: questions are listed by vqId, then options by a
     * question's vqqId.
     */
    @GET("visit/GetVqQuestionList")
    Flowable<HttpResult<List<VqQuestion>>> getVqQuestionList(@Query("vqId") String vqId);

    @GET("visit/GetVqQOptionList")
    Flowable<HttpResult<List<VqQOption>>> getVqQOptionList(@Query("vqqId") String vqqId);

    @GET("visit/GetVisit")
    Flowable<HttpResult<Visit>> getVisit(@Query("vId") String vId);
    @GET("visit/GetVisitQuestionnaire")
    Flowable<HttpResult<VisitQuestionnaire>> getVisitQuestionnaire(@Query("vqId") String vqId);
    @GET("visit/GetVisitQuestionnaireForVisit")
    Flowable<HttpResult<VisitQuestionnaire>> getVisitQuestionnaireForVisit(@Query("orgName") String orgName, @Query("type") int type);
    @GET("visit/GetVqQuestion")
    Flowable<HttpResult<VqQuestion>> getVqQuestion(@Query("vqqId") String vqqId);
    /**
     * Although it takes a single vqqoId, this returns a List of options.
     */
    @GET("visit/GetVqQOption")
    Flowable<HttpResult<List<VqQOption>>> getVqQOption(@Query("vqqoId") String vqqoId);

    /**
     * Submits a visit as a body Map and returns a String payload.
     */
    @POST("visit/AddVisitFromAdmin")
    Flowable<HttpResult<String>> addVisitFromAdmin(@Body Map<String, String> visitInfo);


    @GET("message/GetMessage")
    Flowable<HttpResult<Message>> getMessage(@Query("mId") String mId);

    /**
     * readMessage posts a Map and, like the other raw-HttpResult calls, gets no typed payload
     * back.
     */
    @POST("message/ReadMessage")
    Flowable<HttpResult> readMessage(@Body Map<String, String> messageInfo);

    /**
     * mFlagRead is an int and always sent. The message type is a String here, so a null type is
     * omitted.
     */
    @GET("message/GetMessageList")
    Flowable<HttpResult<PageList<Message>>> getMessageList(
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("orgName") String orgName, @Query("loginName") String loginName,
            @Query("type") String type, @Query("mFlagRead") int mFlagRead, @Query("search") String search);

    @GET("notice/GetNotice")
    Flowable<HttpResult<Notice>> getNotice(@Query("nId") String nId);

    /**
     * The return type is written with its full package because a different UserInfo, the one from
     * new_order.model, is imported. That imported class is the one getGetUserInfoList returns.
     */
    @GET("userinfo/GetUserInfo")
    Flowable<HttpResult<com.talvevex.dianyi.mvp.order.model.UserInfo>> getUserInfo(@Query("orgName") String orgName, @Query("loginName") String loginName);

    @GET("datadictionary/GetSelectItemList")
    Flowable<HttpResult<List<SelectList>>> getSelectItemLis(@Query("orgName") String orgName, @Query("type") String type);

    /**
     * The parameters come in a different order from the other paged calls, with orgName and search
     * before the page arguments. Callers must follow this Java order, though the query names on
     * the wire stay the same.
     */
    @GET("userinfo/GetUserInfoList")
    Flowable<HttpResult<PageList<UserInfo>>> getGetUserInfoList(
            @Query("orgName") String orgName,
            @Query("search") String search,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize);

    /**
     * The team list is not paged; the int type is always sent.
     */
    @GET("team/GetTeamList")
    Flowable<HttpResult<List<Team>>> getTeamList(
            @Query("orgName") String orgName,
            @Query("type") int type);

    @GET("maintenance/GetMTRecord")
    Flowable<HttpResult<MTRecord>> getMtRecord(@Query("id") String id);

    /**
     * Fetches one template, selected by typeNum and id.
     */
    @GET("maintenance/GetMaintenanceListTemplate")
    Flowable<HttpResult<MaintenanceListTemplate>> getMaintenanceListTemplate(@Query("typeNum") String typeNum, @Query("id") String id);

    /**
     * search comes first and state last here, so argument order differs from getKnowledgeList and
     * the other paged calls.
     */
    @GET("exceptiontracking/GetExceptionTrackingList")
    Flowable<HttpResult<PageList<ExceptionTracking>>> getExceptionTrackingList(
            @Query("search") String search,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("orgName") String orgName,
            @Query("state") String state);

    @GET("knowledge/GetKnowledgeList")
    Flowable<HttpResult<PageList<Knowledge>>> getKnowledgeList(
            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
            @Query("orgName") String orgName, @Query("aId") String aId,
            @Query("type") int type, @Query("search") String search);

    @GET("knowledge/GetKnowledge")
    Flowable<HttpResult<Knowledge>> getKnowledge(@Query("kId") String kId);

    /**
     * Collecting and cancelling use separate paths with the same kind of body Map.
     */
    @POST("knowledge/CollectKnowledge")
    Flowable<HttpResult<String>> collectKnowledge(@Body Map<String, String> knowledgeInfo);

    @POST("knowledge/CancelCollectKnowledge")
    Flowable<HttpResult<String>> cancelCollectKnowledge(@Body Map<String, String> knowledgeInfo);

    @POST("exceptiontracking/ChangeExceptionTrackingState")
    Flowable<HttpResult<String>> changeExceptionTrackingState(@Body Map<String, String> exceptioninfo);

    /**
     * The Java parameter Id is sent under the lowercase query name id.
     */
    @GET("exceptiontracking/GetExceptionTracking")
    Flowable<HttpResult<ExceptionTracking>> getExceptionTracking(@Query("id") String Id);

    /**
     * A POST with no body. All 27 values go into the query string, and any null value is left out.
     * fwAssetsIds, fwResourceIds and fwUrls are single Strings, so callers must join several ids
     * into one value themselves. The result is a Map rather than the String that
     * addFaultWorkFromAdmin returns.
     */
    @POST("exceptiontracking/AddExceptionTrackingFaultWork")
    Flowable<HttpResult<Map<String, String>>> addExceptionTrackingFaultWork(
            @Query("fwOrgName") String fwOrgName,
            @Query("fwCreatorId") String fwCreatorId,
            @Query("fwRequestSource")String fwRequestSource,
            @Query("fwType")String fwType,
            @Query("fwTel")String fwTel,
            @Query("fwInterimTel")String fwInterimTel,
            @Query("fwCampusId")String fwCampusId,
            @Query("fwAreaId")String fwAreaId,
            @Query("fwBuildingId")String fwBuildingId,
            @Query("fwRoom")String fwRoom,
            @Query("fwTitle")String fwTitle,
            @Query("fwDescription")String fwDescription,
            @Query("fwStId")String fwStId,
            @Query("fwSeId")String fwSeId,
            @Query("fwSlaId")String fwSlaId,
            @Query("fwPriority")String fwPriority,
            @Query("fwUrgency")String fwUrgency,
            @Query("fwAffectingLevel")String fwAffectingLevel,
            @Query("fwTechnicalDifficulty")String fwTechnicalDifficulty,
            @Query("fwAppointDate")String fwAppointDate,
            @Query("fwAppointTime")String fwAppointTime,
            @Query("fwAssetsIds")String fwAssetsIds,
            @Query("fwResourceIds")String fwResourceIds,
            @Query("fwCurrentTId")String fwCurrentTId,
            @Query("fwCurrentCId")String fwCurrentCId,
            @Query("fwUrls")String fwUrls,
            @Query("etId") String etId);

    /**
     * The body Map is named faultWorkInfo, but this calls the exception-tracking delete path.
     */
    @POST("exceptiontracking/DeleteExceptionTracking")
    Flowable<HttpResult<String>> deleteExceptionTracking(@Body Map<String, String> faultWorkInfo);

}
