package com.umeng.sdk;

/**
 * com.umeng.sdk's R under the name the activities use.
 */
public final class a_2 {
    public static final class a_3 {
        public static final int sp_layout = R.id.sp_layout;
        public static final int container = R.id.container;
    }

    public static final class b {
        public static final int activity_main_df = R.layout.activity_main_df;
        public static final int activity_splash = R.layout.activity_splash;
    }
}
