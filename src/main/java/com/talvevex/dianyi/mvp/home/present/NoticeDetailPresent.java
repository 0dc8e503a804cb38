/*
 * Loads one notice for the notice detail screen and reports a message as read. Both requests go
 * through XApi's transformer and scheduler and are bound to the activity's lifecycle. getNotice
 * passes its result to the view, while readMessage only logs the reply, so the screen is never
 * told whether marking the message succeeded.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.view.message.NoticeDetailActivity;
import com.talvevex.dianyi.mvp.order.model.Notice;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.HashMap;
import java.util.Map;

public class NoticeDetailPresent extends XPresent<NoticeDetailActivity> {

    public void getNotice(String nId) {
        HttpMethod.getApi().getNotice(nId)
                .compose(XApi.<HttpResult<Notice>>getApiTransformer())
                .compose(XApi.<HttpResult<Notice>>getScheduler())
                .compose(getV().<HttpResult<Notice>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<Notice>>() {
                    // Failure is only logged: the view gets no callback, so it keeps whatever it
                    // showed before.
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());

                    }

                    @Override
                    public void onNext(HttpResult<Notice> noticeHttpResult) {
                        log(noticeHttpResult.toString());
                        // A reply with null data is ignored, so setNotice only ever receives a
                        // non-null notice.
                        if (noticeHttpResult.getData() != null) {
                            getV().setNotice(noticeHttpResult.getData());
                        }
                    }
                });
    }

    public void readMessage(String mId) {
        // The message id travels as the single entry of a map under the key mId.
        Map<String, String> map = new HashMap<>();
        map.put("mId", mId);
        HttpMethod.getApi().readMessage(map)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());

                    }

                    @Override
                    public void onNext(HttpResult s) {
                        log(s.toString());

                    }
                });
    }

}
