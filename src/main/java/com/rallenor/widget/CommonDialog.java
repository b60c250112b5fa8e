/*
 * Builds a dialog whose content is one vertical LinearLayout, with messages, views and buttons
 * appended in the order they are added. The Builder creates the dialog at once with the
 * "custom_dialog" style found by name, and each setter adds to it immediately, so setter order is
 * screen order. Every button closes the dialog before its listener runs.
 */
package com.rallenor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallenor.utils.ResIdUtil;

public class CommonDialog extends Dialog {

    private final LinearLayout mLayout;

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(mLayout);
        // The back key and outside touches do not close it; only a button's dismiss does.
        setCancelable(false);
    }

    protected void addView(View view) {
        mLayout.addView(view);
    }

    protected void addText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        addView(textView);
    }

    protected void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(view -> {
            // Dismissal happens even with a null listener, which leaves a plain close button.
            dismiss();
            if (listener != null) {
                listener.onClick(view);
            }
        });
        addView(button);
    }

    public static class Builder {

        private final CommonDialog mDialog;

        public Builder(Context context) {
            mDialog = new CommonDialog(context, ResIdUtil.getStyleId(context, "custom_dialog"));
        }

        public Builder setWidth(int width) {
            // Width is in pixels or a LayoutParams constant; height always wraps the content.
            mDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            return this;
        }

        public Builder setMessage(String message) {
            mDialog.addText(message);
            return this;
        }

        public Builder setView(View view) {
            mDialog.addView(view);
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            mDialog.addButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            // Adds a button the same way as the positive one; its position comes from call order
            // alone.
            mDialog.addButton(text, listener);
            return this;
        }

        public CommonDialog build() {
            // Returns the single dialog made in the constructor, so one Builder yields one dialog.
            return mDialog;
        }
    }
}
