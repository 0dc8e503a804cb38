// Stands in for MPAndroidChart's com.github.mikephil.charting.components.Description: the chart's description
// (here only whether it is enabled; it has no text).
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
