package com.selbera.base;

import java.util.HashMap;
import java.util.Map;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.selbera.hbkp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "taptap";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
    public static final boolean DEBUG = false;
    public static final String APP_NAME = "海滨酷跑";
    public static final boolean IS_PORTRAIT = true;
    public static final String LC_CLASS_NAME = "hbkp";

    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static final Map<String, Object> PAY_MAP = new HashMap<>();

}
