/*
 * Forwards failures to the wrapped callback unchanged, so a subclass supplies only onSuccess and
 * can intercept success alone.
 */
package com.rallenor.listener.sdk.login;

public abstract class SdkLoginSucceedCallback implements SdkLoginCallback {

    private final SdkLoginCallback mCallback;

    public SdkLoginSucceedCallback(SdkLoginCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onFailure(String msg) {
        mCallback.onFailure(msg);
    }
}
