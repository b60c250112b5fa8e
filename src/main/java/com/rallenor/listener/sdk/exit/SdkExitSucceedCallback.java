/*
 * Forwards cancellation to the wrapped callback and leaves onSuccess for a subclass to supply.
 */
package com.rallenor.listener.sdk.exit;

public abstract class SdkExitSucceedCallback implements SdkExitCallback {

    private final SdkExitCallback mCallback;

    public SdkExitSucceedCallback(SdkExitCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onCancel() {
        mCallback.onCancel();
    }
}
