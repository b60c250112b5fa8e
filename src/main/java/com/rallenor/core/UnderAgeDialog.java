/*
 * Shows a single-button message dialog whose button calls the callback's onSuccess; close
 * dismisses the last one shown, so it must follow showDialog.
 */
package com.rallenor.core;

import android.content.Context;

import com.rallenor.listener.sdk.underage.SdkUnderAgeDialogCallback;
import com.rallenor.widget.CommonDialog;

public class UnderAgeDialog {

    private CommonDialog mDialog;

    public void showDialog(Context context, String content, String positive, SdkUnderAgeDialogCallback callback) {
        mDialog = new CommonDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(positive, view -> callback.onSuccess())
                .build();
        mDialog.show();
    }

    public void close() {
        mDialog.dismiss();
    }
}
