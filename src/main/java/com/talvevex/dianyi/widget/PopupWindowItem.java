/*
 * Plain data holder for popup list entries. An item carries an id and display text, an optional
 * string list and nested child items, plus service phone, user, login and location fields (campus,
 * area, building, room, with IDs for the first three). Only the constructors and accessors touch
 * its state, and no value is checked.
 */
package com.talvevex.dianyi.widget;

import java.util.List;

public class PopupWindowItem {

    private String fwTel;//服务电话
    private String fwInterimTel;//临时服务电话
    private String fwUUserName;//使用人姓名
    /**
     * Campus, area and building start as empty strings, so they read as non-null before any setter
     * runs; every other field starts null.
     */
    private String fwCampus = "";//校区
    private String fwArea = "";//楼区
    private String fwBuilding = "";//楼栋
    private String fwRoom;//房号
    private String fwLoginName;
    private String fwCampusId;//校区ID
    private String fwAreaId;//楼区ID
    private String fwBuildingId;//楼栋ID
    /**
     * Child entries of this same type, so items can form a tree; null until setPopupWindowItems is
     * called.
     */
    private List<PopupWindowItem> popupWindowItems;
    private String id;
    private String aType;
    private String txt;
    /**
     * The list reference passed in is stored as is and getList returns that same object, so a
     * caller's later changes to it show up here.
     */
    private List<String> list;

    public PopupWindowItem() {
    }

    /**
     * Leaves the list, the child items and every fw field unset.
     */
    public PopupWindowItem(String id, String txt) {
        this.id = id;
        this.txt = txt;
    }

    public PopupWindowItem(String id, String txt, List<String> list) {
        this.id = id;
        this.txt = txt;
        this.list = list;
    }

    public String getFwArea() {
        return fwArea;
    }

    public void setFwArea(String fwArea) {
        this.fwArea = fwArea;
    }

    public String getFwBuilding() {
        return fwBuilding;
    }

    public void setFwBuilding(String fwBuilding) {
        this.fwBuilding = fwBuilding;
    }

    public String getFwCampus() {
        return fwCampus;
    }

    public void setFwCampus(String fwCampus) {
        this.fwCampus = fwCampus;
    }

    public String getFwUUserName() {
        return fwUUserName;
    }

    public void setFwUUserName(String fwUUserName) {
        this.fwUUserName = fwUUserName;
    }

    public String getaType() {
        return aType;
    }

    public void setaType(String aType) {
        this.aType = aType;
    }

    public List<PopupWindowItem> getPopupWindowItems() {
        return popupWindowItems;
    }

    public void setPopupWindowItems(List<PopupWindowItem> popupWindowItems) {
        this.popupWindowItems = popupWindowItems;
    }

    public String getFwLoginName() {
        return fwLoginName;
    }

    public void setFwLoginName(String fwLoginName) {
        this.fwLoginName = fwLoginName;
    }

    public String getFwTel() {
        return fwTel;
    }

    public void setFwTel(String fwTel) {
        this.fwTel = fwTel;
    }

    public String getFwInterimTel() {
        return fwInterimTel;
    }

    public void setFwInterimTel(String fwInterimTel) {
        this.fwInterimTel = fwInterimTel;
    }

    public String getFwCampusId() {
        return fwCampusId;
    }

    public void setFwCampusId(String fwCampusId) {
        this.fwCampusId = fwCampusId;
    }

    public String getFwAreaId() {
        return fwAreaId;
    }

    public void setFwAreaId(String fwAreaId) {
        this.fwAreaId = fwAreaId;
    }

    public String getFwBuildingId() {
        return fwBuildingId;
    }

    public void setFwBuildingId(String fwBuildingId) {
        this.fwBuildingId = fwBuildingId;
    }

    public String getFwRoom() {
        return fwRoom;
    }

    public void setFwRoom(String fwRoom) {
        this.fwRoom = fwRoom;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    @Override
    public String toString() {
        // Prints only id and txt, under the label DropDownItem; all other fields are left out, so
        // two items that differ only in those fields print the same.
        return "DropDownItem{" +
                "id='" + id + '\'' +
                ", txt='" + txt + '\'' +
                '}';
    }
}
