/*
 * Reports whether a payment request succeeded or failed with a message.
 */
package com.rallenor.listener.sdk.pay;

public interface SdkPayCallback {

    void onSuccess();

    void onFailure(String msg);
}
