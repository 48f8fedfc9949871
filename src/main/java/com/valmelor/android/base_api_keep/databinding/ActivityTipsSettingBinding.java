/*
 * View binding for activity_tips_setting. inflate builds the layout detached and optionally adds
 * it to the parent. bind checks for the dialog_tips_finger image before wrapping the root
 * FrameLayout, which also serves as container.
 */
package com.valmelor.android.base_api_keep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.StringDecryptor;

public final class ActivityTipsSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView fingerImage;

  private ActivityTipsSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView fingerImage) {
    this.rootView = rootView;
    this.container = container;
    this.fingerImage = fingerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the layout root; attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tips_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialog_tips_finger;
      // The image is searched anywhere under the root by id, so a layout without it cannot be
      // bound.
      ImageView fingerImage = rootView.findViewById(id);
      if (fingerImage == null) {
        break missingId;
      }

      // container is the root itself, so container and getRoot return the same FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      return new ActivityTipsSettingBinding((FrameLayout) rootView, container, fingerImage);
    }
    // getResourceName gives the full package:type/name form, which is appended to the decoded
    // message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decode(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
