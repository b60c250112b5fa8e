/*
 * Reports whether a share request succeeded or failed with a message.
 */
package com.rallenor.listener.sdk.share;

public interface SdkShareCallback {

    void onSuccess();

    void onFailure(String msg);
}
