/*
 * Keeps lists of strings in shared preferences as a JSON array string under a tag, either
 * appending one value or replacing the whole list, and reads them back as a List.
 */
package com.talvevex.dianyi.helper;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SharedPrefHelper{

    /**
     * Reads the stored array, appends value, passes the list through ListUtils.removeDuplicateItem
     * so a repeated value is not stored twice, then writes it back; an empty or missing entry
     * starts a new list.
     */
    public static void saveStrsUsingJson(String tag, String value) {
        String histories = SharedPref.getInstance(App.getInstance()).getString(tag, "");
        List<String> newStrs;
        if(Kits.Empty.check(histories)){
            newStrs = new ArrayList<>();
        }else {
            newStrs = JSON.parseObject(histories, List.class);
        }
        if(newStrs != null) {
            newStrs.add(value);
            newStrs = ListUtils.removeDuplicateItem(newStrs);
            SharedPref.getInstance(App.getInstance()).putString(tag, JSON.toJSONString(newStrs));
        }
    }

    /**
     * 存储集合，覆盖原有数据
     * @param tag
     * @param strings
     */
    public static void saveStrsUsingJson(String tag, List<String> strings) {
        SharedPref.getInstance(App.getInstance());
        SharedPref.getEditor().remove(tag).putString(tag, JSON.toJSONString(strings)).commit();
    }

    public static List<String> getStrsUsingJson(String tag){
        String histories = SharedPref.getInstance(App.getInstance()).getString(tag, null);
        // Returns null, not an empty list, when the tag is missing or empty.
        return !Kits.Empty.check(histories) ? JSON.parseObject(histories, List.class) : null;
    }

    public static void clear(String key){
        SharedPref.getInstance(App.getInstance()).remove(key);
    }
}
