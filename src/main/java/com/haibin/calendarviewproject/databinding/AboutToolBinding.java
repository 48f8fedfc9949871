/*
 * Binds the about_tool layout, a LinearLayout root that holds an included toolbar and a version
 * text. Both inflate overloads end in bind. bind finds each child by id, wraps the toolbar's root
 * in its own LayoutToolbarBinding and throws at the first view it cannot find.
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

public final class AboutToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView versionText;

  private AboutToolBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding toolbar, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutToolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so this call returns the layout root for bind; when attaching is asked
    // for, it happens below.
    View root = inflater.inflate(R.layout.about_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutToolBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The toolbar is checked before version_text, so when both are absent the message names the
      // toolbar.
      id = R.id.toolbar;
      View toolbarRoot = rootView.findViewById(id);
      if (toolbarRoot == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children, so a view missing there is reported by
      // that class under its own id.
      LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(toolbarRoot);

      id = R.id.version_text;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new AboutToolBinding((LinearLayout) rootView, toolbar, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
