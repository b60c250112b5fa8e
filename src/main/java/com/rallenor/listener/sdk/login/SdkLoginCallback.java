/*
 * Reports login success with result data, or failure with a message.
 */
package com.rallenor.listener.sdk.login;

public interface SdkLoginCallback {

    void onSuccess(Object data);

    void onFailure(String msg);
}
