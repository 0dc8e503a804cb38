/*
 * Generic bean for one page of results, its item type chosen per request and filled through
 * setters.
 */
package com.talvevex.dianyi.net;

import java.util.List;

/**
 * One page of a paged list: {"list":[...],"totalRecord":N}, totalRecord counting every record.
 */
public class PageList<T> {

    private List<T> list;
    /**
     * Counts across all pages: with 45 records and pages of 20, the third page has 5 items in list
     * while totalRecord stays 45.
     */
    private int totalRecord;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    @Override
    public String toString() {
        return "PageList{" +
                "list=" + list +
                ", totalRecord=" + totalRecord +
                '}';
    }
}
