// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation): the easing kinds a chart animation names.
package com.github.mikephil.charting.animation;

public class Easing {

    /**
     * Only Linear here; MPAndroidChart's EasingOption also lists the ease-in, ease-out and
     * ease-in-out kinds.
     */
    public enum EasingOption {
        Linear
    }
}
