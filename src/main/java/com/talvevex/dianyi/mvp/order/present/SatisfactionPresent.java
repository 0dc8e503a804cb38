/*
 * Loads the pick lists, questionnaire and question data for a customer-satisfaction visit screen,
 * and submits the visit and uploaded images. Each public method builds one independent RxJava
 * chain: a call on the API returned by HttpMethod.getApi(), the XApi response transformer, the
 * XApi scheduler, and a binding to the view's lifecycle, then an ApiSubscriber. That subscriber's
 * onNext hands any usable data to SatisfactionActivity through getV(), and its onFail logs the
 * error. The class keeps no fields, so all state lives in the view, and the calls can be made in
 * any order.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.new_order.model.SelectList;
import com.talvevex.dianyi.mvp.order.model.Visit;
import com.talvevex.dianyi.mvp.order.model.VisitQuestionnaire;
import com.talvevex.dianyi.mvp.order.model.VqQOption;
import com.talvevex.dianyi.mvp.order.model.VqQuestion;
import com.talvevex.dianyi.mvp.order.view.SatisfactionActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to SatisfactionActivity; every callback reaches the screen through getV().
 */
public class SatisfactionPresent extends XPresent<SatisfactionActivity> {

    /**
     * Fetches one dictionary list for an organisation and routes it to a view setter chosen by
     * type. type is final so the anonymous subscriber can read it after the request returns.
     */
    public void getSelectItemList(String orgName, final String type) {
        // The three compose steps run in this order: transform the response, move the work to the
        // XApi schedulers, then tie the subscription to the view's lifecycle. The lifecycle
        // binding keeps a late reply from reaching a screen that has already gone.
        HttpMethod.getApi().getSelectItemLis(orgName, type)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<HttpResult<List<SelectList>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SelectList>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure only the message is logged, so the view keeps whatever list
                        // it held before.
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<SelectList>> o) {
                        log(o.toString());
                        // A reply with no data leaves both pick lists untouched. An empty list
                        // still reaches the view, as an empty item list.
                        if (o.getData() != null) {
                            List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                            for (SelectList selectList : o.getData()) {
                                // Each dictionary entry becomes a PopupWindowItem built from its
                                // code and display name, in the order the server sent them.
                                popupWindowItems.add(new PopupWindowItem(selectList.getDCode(), selectList.getDName()));
                            }
                            // The type string picks the target. For example, "vWay" with two
                            // entries calls setWayItems with two items, and "vResult" calls
                            // setResultItems. Any other type builds the list and then drops it,
                            // and a null type would throw when the switch runs.
                            switch (type) {
                                case "vResult":
                                    getV().setResultItems(popupWindowItems);
                                    break;
                                case "vWay":
                                    getV().setWayItems(popupWindowItems);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Loads the questionnaire attached to a visit, identified by visit id and visit type, and
     * passes it to the view.
     */
    public void getVisitQuestionnaireForVisit(String vId, int vType) {
        HttpMethod.getApi().getVisitQuestionnaireForVisit(vId, vType)
                .compose(XApi.<HttpResult<VisitQuestionnaire>>getApiTransformer())
                .compose(XApi.<HttpResult<VisitQuestionnaire>>getScheduler())
                .compose(getV().<HttpResult<VisitQuestionnaire>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<VisitQuestionnaire>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<VisitQuestionnaire> o) {
                        log(o.toString());
                        // The view receives the questionnaire only when the reply carries data. A
                        // null payload is logged and ignored.
                        if (o.getData() != null) {
                            getV().setVisitQuestionnaire(o.getData());
                        }
                    }
                });
    }

    public void getVisitQuestionnaire(String vqId) {
        HttpMethod.getApi().getVisitQuestionnaire(vqId)
                .compose(XApi.<HttpResult<VisitQuestionnaire>>getApiTransformer())
                .compose(XApi.<HttpResult<VisitQuestionnaire>>getScheduler())
                .compose(getV().<HttpResult<VisitQuestionnaire>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<VisitQuestionnaire>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<VisitQuestionnaire> o) {
                        log(o.toString());
                    }
                });
    }

    /**
     * Loads the questions of one questionnaire by its id and gives them to the view in a single
     * call.
     */
    public void getVqQuestionList(String vqId) {
        HttpMethod.getApi().getVqQuestionList(vqId)
                .compose(XApi.<HttpResult<List<VqQuestion>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<VqQuestion>>>getScheduler())
                .compose(getV().<HttpResult<List<VqQuestion>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<VqQuestion>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<VqQuestion>> o) {
                        log(o.toString());
                        // As above, the view is not called when the data is null, so the previous
                        // question list stays on screen.
                        if (o.getData() != null) {
                            getV().setVqQuestions(o.getData());
                        }
                    }
                });
    }

    public void getVqQuestion(String vqqId) {
        HttpMethod.getApi().getVqQuestion(vqqId)
                .compose(XApi.<HttpResult<VqQuestion>>getApiTransformer())
                .compose(XApi.<HttpResult<VqQuestion>>getScheduler())
                .compose(getV().<HttpResult<VqQuestion>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<VqQuestion>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<VqQuestion> o) {
                        log(o.toString());
                    }
                });
    }

    public void getVqQOptionList(String vqqId) {
        HttpMethod.getApi().getVqQOptionList(vqqId)
                .compose(XApi.<HttpResult<List<VqQOption>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<VqQOption>>>getScheduler())
                .compose(getV().<HttpResult<List<VqQOption>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<VqQOption>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<VqQOption>> o) {
                        log(o.toString());
                    }
                });
    }

    public void getVqQOption(String vqqoId) {
        HttpMethod.getApi().getVqQOption(vqqoId)
                .compose(XApi.<HttpResult<List<VqQOption>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<VqQOption>>>getScheduler())
                .compose(getV().<HttpResult<List<VqQOption>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<VqQOption>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<VqQOption>> o) {
                        log(o.toString());
                    }
                });
    }

    public void getVisit(String vId) {
        HttpMethod.getApi().getVisit(vId)
                .compose(XApi.<HttpResult<Visit>>getApiTransformer())
                .compose(XApi.<HttpResult<Visit>>getScheduler())
                .compose(getV().<HttpResult<Visit>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<Visit>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<Visit> o) {
                        log(o.toString());
                    }
                });
    }

    /**
     * Submits the visit form as a map of query parameters. The view closes its dialog and
     * re-enables committing on every outcome, so the user can retry after a failure.
     */
    public void addVisitFromAdmin(Map<String, String> queryMap) {
        HttpMethod.getApi().addVisitFromAdmin(queryMap)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // A network or transform error still clears the dialog and re-enables
                        // committing, so the form never stays locked.
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResult<String> o) {
                        log(o.toString());
                        getV().closeDialog();
                        getV().setCommitEnabled(true);
                        // A status code of 0 counts as success: the view shows a fixed success
                        // message and returns to refresh the order. Any other code shows the
                        // server's message and leaves the user on the form.
                        if (o.getStatusCode() == 0) {
                            getV().toast("提交成功");
                            getV().backAndRefreshOrder();
                        } else {
                            getV().toast(o.getMsg());
                        }
                    }
                });
    }

    /**
     * Uploads an image described by the query map and reports the resulting picture URL to the
     * view.
     */
    public void saveImage(Map<String,String> queryMap){
        HttpMethod.getApi().saveImage(queryMap)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<String> o) {
                        log(o.toString());
                        // A null data field is treated as a failed save and the server message is
                        // shown. Otherwise the returned string is passed to setPicUrl.
                        if (o.getData() == null) {
                            getV().toast(o.getMsg());
                        } else {
                            getV().setPicUrl(o.getData());
                        }
                    }
                });
    }

}
