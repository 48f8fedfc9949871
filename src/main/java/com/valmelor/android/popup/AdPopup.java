/*
 * A dialog fragment that inflates a layout with confirm and cancel buttons and forwards each tap
 * to a listener passed at show time. Back presses and outside taps do not close it, so it stays
 * until code dismisses it, for example through dismissIfAdded. The listener lives only in a field,
 * so after the system recreates the fragment the field is null and taps do nothing. The listener's
 * cancel path falls through to onClose by default.
 */
package com.valmelor.android.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valmelor.android.base_api_keep.R;

/**
 * 隐私政策弹窗：同意 / 不同意
 */
public class AdPopup extends DialogFragment {
    private AdPopupListener listener;

    public void show(FragmentManager fm, String tag, AdPopupListener listener) {
        // The listener and non-cancelable flag are set before show, so the first tap already finds
        // them.
        this.listener = listener;
        setCancelable(false);
        show(fm, tag);
    }

    /** 关闭弹窗 */
    public void dismissIfAdded() {
        // The isAdded check skips fragments never shown or already removed; the state-loss variant
        // avoids an exception after onSaveInstanceState.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /** 页面销毁时释放 */
    public void destory() {
        // The listener is dropped before dismissing, so taps during teardown reach nobody.
        listener = null;
        dismissIfAdded();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.valmelor_popup, container, false);
        view.findViewById(R.id.valmelor_confirm).setOnClickListener(v -> {
            // The null check covers taps after destory or after recreation.
            if (listener != null) listener.onConfirm();
        });
        view.findViewById(R.id.valmelor_cancel).setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });
        return view;
    }

    public interface AdPopupListener {
        /** 同意 */
        void onConfirm();

        /** 不同意，默认即关闭 */
        default void onCancel() {
            // An implementation that overrides only onClose still hears cancel taps.
            onClose();
        }

        /** 未同意而关闭 */
        default void onClose() {
        }
    }
}
