// Stand-in for MPAndroidChart's ViewPortHandler: keeps the chart's zoom/pan matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    private final Matrix matrixTouch = new Matrix();

    /** Takes over the given matrix; redraws the chart view when asked to. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        // The matrix is kept as given here, whereas MPAndroidChart first limits its translation
        // and scale to the content area and copies the result back into newMatrix.
        matrixTouch.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return newMatrix;
    }
}
