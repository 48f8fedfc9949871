/*
 * Binds the light layout, a LinearLayout root with a value text and an included toolbar. Both
 * inflate overloads end in bind. bind finds the text, then wraps the toolbar's root in a
 * LayoutToolbarBinding, and throws at the first view absent.
 */
package com.haibin.calendarviewproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.haibin.calendarviewproject.R;

public final class LightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lightValue;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  private LightBinding(@NonNull LinearLayout rootView, @NonNull TextView lightValue, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.lightValue = lightValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so this call returns the layout root that bind needs; attaching
    // happens below when asked for.
    View root = inflater.inflate(R.layout.light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // light_value is checked before the toolbar, so when both are absent the message names
      // light_value.
      id = R.id.light_value;
      TextView lightValue = rootView.findViewById(id);
      if (lightValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarRoot = rootView.findViewById(id);
      if (toolbarRoot == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children, so a view missing there throws from
      // LayoutToolbarBinding, naming its inner id.
      LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(toolbarRoot);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LightBinding((LinearLayout) rootView, lightValue, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
