/*
 * Permission explanation dialog built on the same valmelor_popup layout as AdPopup, with the
 * title, content and both button texts replaced by permission strings. Back presses and outside
 * taps do not close it. Each button dismisses the dialog first and then notifies the listener. The
 * listener can be set after construction; a tap before setListener only closes the dialog.
 */
package com.valmelor.android.wifimaster.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.valmelor.android.base_api_keep.R;

/**
 * 权限说明弹窗
 */
public class PremissDialog extends Dialog {
    private PremissDialogListener listener;

    public PremissDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content view must be set before the findViewById calls; if the layout lacked an id
        // used below, the setText calls would throw NullPointerException.
        setContentView(R.layout.valmelor_popup);
        setCancelable(false);
        ((TextView) findViewById(R.id.valmelor_title)).setText(R.string.valmelor_permission_title);
        ((TextView) findViewById(R.id.valmelor_content)).setText(R.string.valmelor_permission_content);
        TextView confirm = findViewById(R.id.valmelor_confirm);
        confirm.setText(R.string.valmelor_permission_confirm);
        confirm.setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so anything the listener shows opens
            // after this dialog has closed.
            dismiss();
            if (listener != null) listener.onConfirm();
        });
        TextView cancel = findViewById(R.id.valmelor_cancel);
        cancel.setText(R.string.valmelor_permission_cancel);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        });
    }

    public void setListener(PremissDialogListener listener) {
        this.listener = listener;
    }

    public interface PremissDialogListener {
        void onConfirm();

        void onCancel();
    }
}
