/*
 * Sends form-encoded POSTs to the server, each on a new background thread, and delivers the parsed
 * answer to a listener on the main thread. The session uid lives in mUid: it stays null until a
 * response with code 0 carries data, logout clears it, and isLogin only tests it. Every request
 * sends the current uid, or an empty one when logged out.
 */
package com.rallenor.http;

import android.content.Context;

import com.rallenor.Handler.Run;
import com.rallenor.config.AppConfig;
import com.rallenor.listener.HttpRequestListenerHelper;
import com.rallenor.model.RoleInfo;
import com.rallenor.model.response.LoginInfo;
import com.rallenor.model.response.RequestResult;
import com.rallenor.utils.WrapStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Scanner;

public class CommonApiRequest {

    private static final CommonApiRequest DEFAULT = new CommonApiRequest();
    /**
     * Volatile because background request threads write it while callers on other threads read it.
     */
    private volatile String mUid;

    public static CommonApiRequest getDefault() {
        return DEFAULT;
    }

    public boolean isLogin() {
        return mUid != null;
    }

    public void logout() {
        mUid = null;
    }

    public void login(String account, HttpRequestListenerHelper listener) {
        post("login", listener, "account", account);
    }

    public void uploadRoleInfo(Context context, RoleInfo roleInfo, HttpRequestListenerHelper listener) {
        post("role", listener, "sceneId", roleInfo.sceneId, "roleName", roleInfo.roleName, "roleLevel", roleInfo.roleLevel);
    }

    /**
     * POSTs the session's uid and the params (names and values in turn) to sy_base_url + path.
     */
    public void post(String path, HttpRequestListenerHelper listener, String... params) {
        // Read before the thread starts, so a request uses the uid that is current at call time.
        String uid = mUid == null ? "" : mUid;
        new Thread(() -> {
            Runnable answer;
            try {
                StringBuilder body = new StringBuilder("uid=" + URLEncoder.encode(uid, "UTF-8"));
                // Params must come in name, value pairs; with no uid and ("account", "abc"), the
                // body becomes uid=&account=abc.
                for (int i = 0; i < params.length; i += 2) {
                    body.append('&').append(params[i]).append('=').append(URLEncoder.encode("" + params[i + 1], "UTF-8"));
                }
                URLConnection connection = new URL(WrapStringUtil.getString("sy_base_url") + path).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
                // The \A delimiter makes next return the whole response body as one token.
                JSONObject json = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                JSONObject data = json.optJSONObject("data");
                RequestResult<LoginInfo> result = new RequestResult<>(json.getInt("code"), json.optString("msg"),
                        data == null ? null : new LoginInfo(data));
                // Only a successful response with data changes the session; isLoginOrRegister
                // keeps its old value when the data lacks that key.
                if (result.getCode() == 0 && data != null) {
                    mUid = data.getString("uid");
                    AppConfig.isLoginOrRegister = data.optString("isLoginOrRegister", AppConfig.isLoginOrRegister);
                }
                answer = () -> {
                    if (result.getCode() == 0) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailure(result.getMsg());
                    }
                };
            } catch (IOException | JSONException e) {
                answer = () -> listener.onError(e.toString());
            }
            // With no listener the request still runs and can still set the uid, but no answer is
            // posted.
            if (listener != null) {
                Run.onUiAsync(answer);
            }
        }).start();
    }
}
