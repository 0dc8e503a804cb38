// Stands in for AMap's com.amap.api.location.AMapLocation: an Android Location with an error code
// (0 = a position was found) and the address the Geocoder gave for it.
package com.amap.api.location;

import android.location.Location;

/**
 * Unlike AMap's class, no getErrorInfo or getCity exists here.
 */
public class AMapLocation extends Location {

    private int errorCode;
    private String address;

    AMapLocation(Location location, String address) {
        super(location);
        this.address = address;
    }

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }
}
