// Stand-in for MPAndroidChart's LimitLine: a marked value on an axis (the code only declares a field of it).
package com.github.mikephil.charting.components;

/**
 * This class has no constructor taking a value; MPAndroidChart's LimitLine is built from its limit
 * value and an optional label.
 */
public class LimitLine extends ComponentBase {
}
