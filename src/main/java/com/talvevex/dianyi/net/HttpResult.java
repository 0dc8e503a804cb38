/*
 * Generic bean into which each reply is read, with data typed per request and filled through
 * setters.
 */
package com.talvevex.dianyi.net;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * The reply envelope of every API call: {"statusCode":0,"msg":"请求成功","data":...}.
 * It never reports an error of its own: the presenters judge statusCode and msg in onNext.
 */
public class HttpResult<T> implements IModel {

    private int statusCode;
    private String msg;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * All four IModel answers are constant whatever statusCode holds, so a failing reply still
     * reports isBizError false and getErrorMsg null; the message has to come from getMsg.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "statusCode=" + statusCode +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
