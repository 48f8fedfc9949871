/*
 * View binding for the actvity_out_wallpager layout. inflate builds it detached and optionally
 * adds it to the parent. bind looks up the loading_animation LottieAnimationView before wrapping
 * the root RelativeLayout, which doubles as container. A layout without that view cannot be bound
 * and fails with a NullPointerException naming the missing resource.
 */
package com.valmelor.android.base_api_keep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.StringDecryptor;

public final class OutWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private OutWallpaperBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.container = container;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is always the layout root; attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.actvity_out_wallpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutWallpaperBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loading_animation;
      // The lookup searches the whole tree under the root, so the animation view need not be a
      // direct child.
      LottieAnimationView loadingAnimation = rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before the binding is
      // built.
      RelativeLayout container = (RelativeLayout) rootView;

      return new OutWallpaperBinding((RelativeLayout) rootView, container, loadingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decode(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
