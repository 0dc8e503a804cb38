/*
 * Runs app-wide work: on start it stores itself as the static instance and, if location sharing
 * was left on, resumes it. While sharing runs, one AMap client delivers a fix a minute to its
 * listener, which formats it as text and posts it with the admin id from getAid to
 * modifyAdminUserCoordinate. startLocation and stopLocation are a pair around locationClient: a
 * non-null client means sharing is running, and stop releases and clears it so a later start
 * builds a new one. Fixes that arrive before getAid has been called are dropped.
 */
package com.talvevex.dianyi;

import android.app.Application;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The application. It holds the logged-in admin's aId (set by MainActivity) and, while location
 * sharing is on, sends each position fix to the server as "lat,lng,address".
 */
public class App extends Application {

    /**
     * Set in onCreate. Before that, getInstance returns null, so AppContext and AMapHelper can
     * only use it once the application has been created.
     */
    private static App instance;
    /**
     * Static, so every caller shares one value. It stays null until getAid is called, and while it
     * is null no fix is uploaded.
     */
    private static String aId;

    /**
     * Non-null exactly while sharing runs; startLocation and stopLocation both use it as their
     * guard.
     */
    private AMapLocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything started later can reach the application through
        // getInstance.
        instance = this;
        // Location sharing stays on across starts of the app (setting "is_share").
        if (SharedPref.getInstance(this).getBoolean("is_share", false)) {
            startLocation();
        }
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 设置aid到App (a setter despite its name)
     */
    public static void getAid(String aId) {
        App.aId = aId;
    }

    /**
     * 开始共享位置
     */
    public void startLocation() {
        // Without this guard, a second call would start another client, and each fix would be
        // uploaded twice.
        if (locationClient != null) {
            return;
        }
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        // One fix a minute is enough to keep the admin's position on the server current.
        option.setInterval(60 * 1000);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 marks a successful fix, and only those are sent. For example,
                // latitude 30.1, longitude 120.2 and address "X" give the string "30.1,120.2,X".
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    uploadCoordinate(aMapLocation.getLatitude() + "," + aMapLocation.getLongitude()
                            + "," + aMapLocation.getAddress());
                }
            }
        });
        locationClient.startLocation();
    }

    /**
     * 停止共享位置
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            // onDestroy releases the client. Setting the field to null afterwards lets the next
            // startLocation create a new one instead of returning early.
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void uploadCoordinate(String coordinate) {
        if (aId == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("aId", aId);
        map.put("acCoordinate", coordinate);
        // Both the failure and the result are ignored, so an upload that fails is not retried; the
        // next fix, about a minute later, sends a fresh position.
        HttpMethod.getApi().modifyAdminUserCoordinate(map)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                    }
                });
    }
}
