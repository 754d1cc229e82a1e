/*
 * LinearLayout layout parameters built from a width and height that also carry a nine-element int
 * array and an eight-element String array.
 */
package com.netease.nim.demo.login;

import android.widget.LinearLayout;

public class AcTest extends  LinearLayout.LayoutParams {

    int testint [] = new int[9];
    String testString []  =new String[8];

    public AcTest(int width, int height) {
        super(width, height);
    }
}
