/*
 * Shows one button over the current activity's decor view that offers an account switch through a
 * confirm dialog. show builds the button only when none exists or the held one belongs to a
 * different activity, and removes the old one first. hide only makes the button gone and leaves it
 * attached, while destroy detaches it and drops the reference.
 */
package com.rallenor.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rallenor.sdk.FusionSdk;
import com.rallenor.utils.WrapStringUtil;
import com.rallenor.widget.CommonDialog;

public class FloatWindowManager {

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    private View mButton;

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        // Returns without even hiding an existing button when FusionSdk.isShowFloatWindow returns
        // false.
        if (!FusionSdk.getInstance().isShowFloatWindow()) {
            return;
        }
        // A button is tied to the activity it was built with, so a new activity needs a new
        // button.
        if (mButton == null || mButton.getContext() != activity) {
            destroy();
            Button button = new Button(activity);
            button.setText(WrapStringUtil.getString("sy_float_button"));
            button.setBackgroundColor(0xFF3F51B5);
            button.setOnClickListener(view -> new CommonDialog.Builder(activity)
                    .setMessage(WrapStringUtil.getString("sy_switch_account"))
                    .setPositiveButton(WrapStringUtil.getString("sy_text_confirm"), v -> FusionSdk.getInstance().logout())
                    .setNegativeButton(WrapStringUtil.getString("sy_text_cancel"), null)
                    .build().show());
            ((ViewGroup) activity.getWindow().getDecorView()).addView(button,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mButton = button;
        }
        mButton.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (mButton != null) {
            mButton.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        if (mButton != null) {
            ((ViewGroup) mButton.getParent()).removeView(mButton);
            mButton = null;
        }
    }
}
