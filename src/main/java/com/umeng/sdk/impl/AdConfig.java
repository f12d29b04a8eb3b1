/*
 * One ad entry parsed from a JSON object of the ad list.
 */
package com.umeng.sdk.impl;

import org.json.JSONObject;

/**
 * One ad of the ad list: its name, platform (tt, gdt or stub), type and ids.
 */
public class AdConfig {
    public String name;
    public String platform;
    public int type;
    public String subType;
    public String appId;
    public String codeId;

    /**
     * The opt getters give defaults for missing keys instead of throwing; a missing type gives 0,
     * which matches no ad type.
     */
    public AdConfig(JSONObject json) {
        name = json.optString("name");
        platform = json.optString("platform");
        type = json.optInt("type");
        subType = json.optString("subType");
        appId = json.optString("appId");
        codeId = json.optString("codeId");
    }
}
