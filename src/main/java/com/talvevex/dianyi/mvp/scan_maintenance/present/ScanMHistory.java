/*
 * Mutable holder for a single string value that is read and written through a plain getter and
 * setter.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.present;

public class ScanMHistory {

    private String scanMHistory;

    public String getScanMHistory() {
        return scanMHistory;
    }

    public void setScanMHistory(String scanMHistory) {
        this.scanMHistory = scanMHistory;
    }
}
