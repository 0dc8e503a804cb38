/*
 * Mutable key and value pair of strings with no validation; both fields stay null until their
 * setters run.
 */
package com.talvevex.dianyi.mvp.home.model;

public class ARInfo {

    private String arKey;
    private String arValue;

    public String getArKey() {
        return arKey;
    }

    public void setArKey(String arKey) {
        this.arKey = arKey;
    }

    public String getArValue() {
        return arValue;
    }

    public void setArValue(String arValue) {
        this.arValue = arValue;
    }

    @Override
    public String toString() {
        // Unset fields print as the text null, e.g. ARInfo{arKey='null', arValue='x'}.
        return "ARInfo{" +
                "arKey='" + arKey + '\'' +
                ", arValue='" + arValue + '\'' +
                '}';
    }
}
