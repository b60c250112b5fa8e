/*
 * Wraps a response's data object and reads a field on each getter call, so it reflects the
 * JSONObject as it currently is. Every getter uses a JSON opt read, so a missing key gives an
 * empty string, 0 or false instead of throwing.
 */
package com.rallenor.model.response;

import org.json.JSONObject;

public class LoginInfo {

    private final JSONObject json;

    public LoginInfo(JSONObject json) {
        this.json = json;
    }

    public String getUid() {
        return json.optString("uid");
    }

    public int getAge() {
        return json.optInt("age");
    }

    public int getTimestamp() {
        return json.optInt("timestamp");
    }

    public boolean isRealName() {
        return json.optBoolean("realName");
    }

    public String getValid() {
        return json.optString("valid");
    }

    public boolean isVisitor() {
        return json.optBoolean("visitor");
    }

    public boolean isMustRealName() {
        return json.optBoolean("mustRealName");
    }

    public boolean isLogTime() {
        return json.optBoolean("logTime");
    }
}
