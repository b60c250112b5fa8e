/*
 * Reports whether SDK initialisation succeeded or failed with a message.
 */
package com.rallenor.listener.sdk.init;

public interface SdkInitCallback {

    void onSuccess();

    void onFailure(String msg);
}
