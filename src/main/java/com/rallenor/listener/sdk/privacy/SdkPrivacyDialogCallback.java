/*
 * Reports whether the user accepted the privacy dialog or refused it.
 */
package com.rallenor.listener.sdk.privacy;

public interface SdkPrivacyDialogCallback {

    void onSuccess();

    void onFailure(String msg);
}
