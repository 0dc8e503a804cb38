/*
 * Presenter for the scan history screen: it hands the stored history for a given key straight from
 * SaveHistoryUtils to the activity, and returns null when that key has never been saved.
 */
package com.talvevex.dianyi.mvp.scan_asset.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.scan_asset.model.AssetOrResourceHistoryItem;
import com.talvevex.dianyi.mvp.scan_asset.utils.SaveHistoryUtils;
import com.talvevex.dianyi.mvp.scan_asset.view.ScanAssetHistoryActivity;

import java.util.List;

public class ScanAssetHistoryPresent extends XPresent<ScanAssetHistoryActivity> {



   public ScanAssetHistoryPresent(){}

    public List<AssetOrResourceHistoryItem> getHistoryData(String history_key){
       List<AssetOrResourceHistoryItem> data = SaveHistoryUtils.getHistoryUsingJson(history_key);
       return data;
   }

}
