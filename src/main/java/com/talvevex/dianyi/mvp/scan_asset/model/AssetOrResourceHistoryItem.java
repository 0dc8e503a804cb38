/*
 * A plain bean for one scan history entry, four string fields with no checks. It offers a
 * no-argument constructor with setters, for rebuilding entries from the stored list, and a
 * four-argument one for new entries.
 */
package com.talvevex.dianyi.mvp.scan_asset.model;

/**
 * 扫描资产/资源的历史记录项，以 fastjson 列表存在 SharedPref "scan_asset_history" 中
 */
public class AssetOrResourceHistoryItem {
    /**
     * id : 资产或资源id
     * name : 显示的名称
     * typeNum : 类型编码，经 ResourceAssetUtils 判断是资产还是资源
     * time : 扫描时间（唯一的调用处传 null）
     */

    private String id;
    private String name;
    private String typeNum;
    private String time;

    /**
     * Lets fastjson create an empty item and fill it through the setters when the stored list is
     * read back.
     */
    public AssetOrResourceHistoryItem() {
    }

    public AssetOrResourceHistoryItem(String id, String name, String typeNum, String time) {
        this.id = id;
        this.name = name;
        this.typeNum = typeNum;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(String typeNum) {
        this.typeNum = typeNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "AssetOrResourceHistoryItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", typeNum='" + typeNum + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
