/*
 * Converts between dp and pixels using the screen density, rounding to the nearest whole number.
 * For example, 200 dp at density 2.0 gives 400 px, and 401 px gives 201 dp.
 */
package com.umeng.sdk.impl;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dip(Context context, float pxValue) {
        return Math.round(pxValue / context.getResources().getDisplayMetrics().density);
    }
}
