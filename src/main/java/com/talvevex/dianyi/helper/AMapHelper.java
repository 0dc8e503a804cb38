/*
 * Wraps an AMap client set for one high-accuracy fix with an address. The listener stores the
 * address of a successful fix in location. Each startLocation asks for another single fix, and a
 * failed fix leaves the previous address in place.
 */
package com.talvevex.dianyi.helper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talvevex.dianyi.App;

/**
 * One AMap location fix with its address, the second watermark line of the maintenance photos.
 * getLocation() is null until the fix arrives.
 */
public class AMapHelper implements AMapLocationListener {

    private AMapLocationClient client;
    /**
     * Only successful fixes write this, and nothing clears it.
     */
    private String location;

    public AMapHelper() {
        client = new AMapLocationClient(App.getInstance());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // A single fix per startLocation call, not a stream of updates.
        option.setOnceLocation(true);
        // The listener and options are set before any startLocation, so the fix cannot arrive
        // unheard.
        client.setLocationListener(this);
        client.setLocationOption(option);
    }

    public void startLocation() {
        client.startLocation();
    }

    public String getLocation() {
        return location;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            location = aMapLocation.getAddress();
        }
    }
}
