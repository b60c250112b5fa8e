/*
 * Reports how an exit request ended: success with a continue flag, or cancel.
 */
package com.rallenor.listener.sdk.exit;

public interface SdkExitCallback {

    void onSuccess(boolean isContinue);

    void onCancel();
}
