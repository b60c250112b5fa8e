/*
 * Called when the user presses the under-age dialog's button.
 */
package com.rallenor.listener.sdk.underage;

public interface SdkUnderAgeDialogCallback {

    void onSuccess();
}
