// Stands in for MPAndroidChart's com.github.mikephil.charting.components.Legend: whether the PieChart draws
// its legend (a row of colour squares with the entries' labels under the pie).
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
