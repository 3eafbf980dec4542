// Stand-in for MPAndroidChart's Legend: only whether it is shown (the stand-in charts draw none).
package com.github.mikephil.charting.components;

public class Legend {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
