/*
 * Binds the fragment_tools layout, a LinearLayout root holding a settings image, four LinearLayout
 * rows and a RecyclerView. Both inflate overloads end in bind. bind checks the six children by id
 * in a fixed order and throws at the first one absent, so an instance always holds all seven
 * views.
 */
package com.haibin.calendarviewproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.haibin.calendarviewproject.R;

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llCompass;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final LinearLayout llVibrator;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentToolsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetting, @NonNull LinearLayout llCompass, @NonNull LinearLayout llLevel, @NonNull LinearLayout llLight, @NonNull LinearLayout llVibrator, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.llCompass = llCompass;
    this.llLevel = llLevel;
    this.llLight = llLight;
    this.llVibrator = llVibrator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so this call returns the layout root for bind; attaching is done below
    // when asked for.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Order is iv_setting, ll_compass, ll_level, ll_light, ll_vibrator, recycler_view. For
      // example, if ll_level is absent, the message names ll_level and the last three ids are
      // never looked up.
      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_compass;
      LinearLayout llCompass = rootView.findViewById(id);
      if (llCompass == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayout llLight = rootView.findViewById(id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.ll_vibrator;
      LinearLayout llVibrator = rootView.findViewById(id);
      if (llVibrator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Like the other lookups, this is a plain id search typed as RecyclerView. A view of a
      // different class under this id would fail the cast inside the generic findViewById.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentToolsBinding((LinearLayout) rootView, ivSetting, llCompass, llLevel, llLight, llVibrator, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
