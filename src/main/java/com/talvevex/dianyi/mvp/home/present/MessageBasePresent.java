/*
 * Loads pages of messages for a user, filtered by type, read flag and search text, and marks
 * single messages as read, asking the fragment to reload its list after a successful mark.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.view.message.MessageBaseFragment;
import com.talvevex.dianyi.mvp.order.model.Message;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息基类
 */
public class MessageBasePresent extends XPresent<MessageBaseFragment> {
    /**
     * pageIndex is final so the subscriber can pass it back with the page; on failure the refresh
     * stops and the error view is shown, and on success the data goes to the fragment without a
     * null check.
     */
    public void getMessageList(final int pageIndex, int pageSize, String orgName, String loginName, String type, int mFlagRead, String search) {
        HttpMethod.getApi().getMessageList(pageIndex, pageSize, orgName, loginName, type, mFlagRead, search)
                .compose(XApi.<HttpResult<PageList<Message>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<Message>>>getScheduler())
                .compose(getV().<HttpResult<PageList<Message>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<Message>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<Message>> result) {
                        log(result.toString());
                        getV().setMessageList(pageIndex, result.getData());
                    }
                });
    }

    public void readMessage(String mId) {
        // The request body is a one-entry map whose only key is mId.
        Map<String, String> map = new HashMap<>();
        map.put("mId", mId);
        // The raw HttpResult type fits here because the response body is never read; only the
        // status code is checked.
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
                    public void onNext(HttpResult result) {
                        log(result.toString());
                        // Only status code 0 triggers a reload through the fragment's own
                        // getMessageList(); any other code or a network failure leaves the list as
                        // it was, with nothing shown to the user.
                        if (result.getStatusCode() == 0) {
                            getV().getMessageList();
                        }
                    }
                });
    }
}
