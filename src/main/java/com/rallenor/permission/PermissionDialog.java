/*
 * Builds the privacy prompt from a message and two buttons. Confirm calls onSuccess, and cancel
 * calls onFailure with the cancel button's own label as the message.
 */
package com.rallenor.permission;

import android.content.Context;

import com.rallenor.listener.sdk.privacy.SdkPrivacyDialogCallback;
import com.rallenor.utils.WrapStringUtil;
import com.rallenor.widget.CommonDialog;

public class PermissionDialog extends CommonDialog {

    public PermissionDialog(Context context, int themeResId, SdkPrivacyDialogCallback callback) {
        super(context, themeResId);
        addText(WrapStringUtil.getString("sy_privacy_message"));
        addButton(WrapStringUtil.getString("sy_text_confirm"), view -> callback.onSuccess());
        String refuse = WrapStringUtil.getString("sy_text_cancel");
        addButton(refuse, view -> callback.onFailure(refuse));
    }
}
