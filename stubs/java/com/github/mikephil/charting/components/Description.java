// Stand-in for MPAndroidChart (not served by the registry): the chart's description switch. The
// stand-in has no description text, so it draws nothing either way.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
