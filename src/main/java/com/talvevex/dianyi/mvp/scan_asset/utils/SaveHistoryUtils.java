/*
 * Keeps a history of AssetOrResourceHistoryItem objects per key, stored as one JSON array string
 * in SharedPref. saveItemUsingJson reads, parses, appends and rewrites the whole array on every
 * call, while getHistoryUsingJson only reads and parses.
 */
package com.talvevex.dianyi.mvp.scan_asset.utils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.mvp.scan_asset.model.AssetOrResourceHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class SaveHistoryUtils {


    //存入共享本地文件 利用json保存string
    public static void saveItemUsingJson(String history_key,AssetOrResourceHistoryItem item){
        String history = SharedPref.getInstance(App.getInstance()).getString(history_key,"");
        List<AssetOrResourceHistoryItem> historyItemList;
        if(!Kits.Empty.check(history)){
            historyItemList= JSON.parseArray(history, AssetOrResourceHistoryItem.class);
        }else{
            historyItemList = new ArrayList<>();
        }
        // If parsing yields null, nothing is written back.
        if (historyItemList!=null){
            // The loop appends only when no stored entry has the same id: it breaks on a match,
            // and otherwise adds the item on reaching the last index. Example: stored ids [a, b]
            // plus c gives [a, b, c]; plus b leaves [a, b], which is still written back unchanged.
            if(!Kits.Empty.check(historyItemList)){
                //遍历如果没有相同id的就添加
                for (int i=0;i<historyItemList.size();i++){
                    if(historyItemList.get(i).getId().equals(item.getId())){
                        break;
                    }
                    if (i==historyItemList.size()-1) {
                        historyItemList.add(item);
                        break;
                    }

                }


            }else{
                //为空直接添加
                historyItemList.add(item);
            }
            SharedPref.getInstance(App.getInstance()).putString(history_key,JSON.toJSONString(historyItemList));
        }

    }




     //获取扫描信息历史
    public static List<AssetOrResourceHistoryItem> getHistoryUsingJson(String history_key){
        // The default is null, so a key that was never saved returns null rather than an empty
        // list, and callers must check for that.
        String history = SharedPref.getInstance(App.getInstance()).getString(history_key,null);
        List<AssetOrResourceHistoryItem> historyItemList = null;
        if(!Kits.Empty.check(history)){
            historyItemList = JSON.parseArray(history, AssetOrResourceHistoryItem.class);
            return historyItemList;
        }
        return null;

    }

}
