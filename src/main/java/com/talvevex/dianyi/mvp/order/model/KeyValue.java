/*
 * One labelled count of the team work-order statistics, fixed at construction since there are no
 * setters, with the count kept as text.
 */
package com.talvevex.dianyi.mvp.order.model;

/**
 * 班组工单统计的一项：key 为显示的名称，value 为工单数（服务端没有该项时为 null）
 */
public class KeyValue {

    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "KeyValue{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
