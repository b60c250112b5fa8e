/*
 * Shows a message-only dialog with the permission title text; close dismisses it and must come
 * after showDialog.
 */
package com.rallenor.permission;

import android.content.Context;

import com.rallenor.utils.WrapStringUtil;
import com.rallenor.widget.CommonDialog;

public class PermissionTitleDialog {

    private CommonDialog mDialog;

    public void showDialog(Context context) {
        mDialog = new CommonDialog.Builder(context).setMessage(WrapStringUtil.getString("sy_permission_title")).build();
        mDialog.show();
    }

    public void close() {
        mDialog.dismiss();
    }
}
