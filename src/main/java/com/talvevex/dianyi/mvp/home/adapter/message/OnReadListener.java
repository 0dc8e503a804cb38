package com.talvevex.dianyi.mvp.home.adapter.message;

/**
 * Function: 消息已读接口回调 <br/>
 */

public interface OnReadListener {

    /**
     * 已阅读
     *
     * @param msgId 被阅读的msgId
     */
    void onRead(String msgId);
}
