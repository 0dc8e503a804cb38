/*
 * Holds the fields parsed from a notification's extras JSON.
 */
package com.talvevex.dianyi.jpush;

/**
 * The extras JSON of a push notification (JPushInterface.EXTRA_EXTRA). A non-empty fwId names the
 * work order that JPushBroadcastReceiver opens when the notification is tapped.
 */
public class JPushModel {

    private String fwId;

    public String getFwId() {
        return fwId;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }
}
