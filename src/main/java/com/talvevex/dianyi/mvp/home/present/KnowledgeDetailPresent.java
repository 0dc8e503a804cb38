/*
 * Presenter for the knowledge detail screen: it loads one knowledge entry by id and follows or
 * unfollows it. The follow calls send a parameter map built by the caller. Once a response arrives
 * they update both the activity's attentioned flag and its follow state on screen, keeping the two
 * in step. All three requests are bound to the activity's lifecycle, and network failures are only
 * logged.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.model.Knowledge;
import com.talvevex.dianyi.mvp.home.view.knowledge_lib.KnowledgeDetailActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.Map;

public class KnowledgeDetailPresent extends XPresent<KnowledgeDetailActivity> {

    public void getKnowledge(String kId) {
        HttpMethod.getApi().getKnowledge(kId)
                .compose(XApi.<HttpResult<Knowledge>>getApiTransformer())
                .compose(XApi.<HttpResult<Knowledge>>getScheduler())
                .compose(getV().<HttpResult<Knowledge>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<Knowledge>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<Knowledge> result) {
                        log(result.toString());
                        // A missing entry leaves the screen as it was; nothing is shown to the
                        // user for either a null body or a failed request.
                        if (result.getData() != null) {
                            getV().setKnowLedge(result.getData());
                        }
                    }
                });
    }

    /**
     * The map is passed through untouched, so its keys must be whatever the collect endpoint
     * expects.
     */
    public void collectKnowledge (Map<String,String> map){
        HttpMethod.getApi().collectKnowledge(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        log(result.toString());
                        // Status code 0 shows a success toast, and any other code is read as the
                        // entry already being followed; both branches end with the flag set to
                        // true and the view in the followed state, so only the toast text differs.
                        if (result.getStatusCode()==0){
                            //执行关注
                            getV().toast("关注成功");
                            getV().setAttentioned(true);
                            getV().viewToAttentionedState();
                        }else{
                            getV().toast("已关注知识");
                            getV().setAttentioned(true);
                            getV().viewToAttentionedState();
                        }
                    }
                });
    }

    /**
     * Mirror of collectKnowledge that sends the caller's map unchanged to the cancel endpoint.
     */
    public void cancelCollectKnowledge (Map<String,String> map){
        HttpMethod.getApi().cancelCollectKnowledge(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        log(result.toString());
                        // Any status code, 0 or not, ends with the flag set to false and the
                        // unfollowed view; a nonzero code only swaps the toast for one saying the
                        // entry was not followed. A network failure changes neither the flag nor
                        // the view.
                        if (result.getStatusCode()==0){
                            getV().toast("取消关注成功");
                            getV().setAttentioned(false);
                            getV().viewToNoAttentionedState();
                        }else{
                            getV().toast("未关注知识");
                            getV().setAttentioned(false);
                            getV().viewToNoAttentionedState();
                        }
                    }
                });
    }

}
