/*
 * Binds the tools_main layout: a LinearLayout root with a FrameLayout container and four tab
 * TextViews for diary, settings, software and tools. inflate creates the root unattached, adds it
 * to parent when attachToParent is true, and passes it to bind. bind finds the five children in a
 * fixed order, container first and tools_tab last. It stops at the first missing one and reports
 * it by resource name in a NullPointerException, and it builds the binding only when all five
 * exist.
 */
package com.haibin.calendarviewproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.haibin.calendarviewproject.R;

public final class ToolsMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one bound child that is not a tab.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView diaryTab;

  @NonNull
  public final TextView settingsTab;

  @NonNull
  public final TextView softwareTab;

  @NonNull
  public final TextView toolsTab;

  private ToolsMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull TextView diaryTab, @NonNull TextView settingsTab, @NonNull TextView softwareTab, @NonNull TextView toolsTab) {
    this.rootView = rootView;
    this.container = container;
    this.diaryTab = diaryTab;
    this.settingsTab = settingsTab;
    this.softwareTab = softwareTab;
    this.toolsTab = toolsTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; if attachToParent is true, a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.tools_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Each step overwrites id before calling findViewById, so after a break id names the lookup
    // that failed. For example, a layout with the first three children but no software_tab reports
    // software_tab and never looks up tools_tab.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.diary_tab;
      TextView diaryTab = rootView.findViewById(id);
      if (diaryTab == null) {
        break missingId;
      }

      id = R.id.settings_tab;
      TextView settingsTab = rootView.findViewById(id);
      if (settingsTab == null) {
        break missingId;
      }

      id = R.id.software_tab;
      TextView softwareTab = rootView.findViewById(id);
      if (softwareTab == null) {
        break missingId;
      }

      id = R.id.tools_tab;
      TextView toolsTab = rootView.findViewById(id);
      if (toolsTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ToolsMainBinding((LinearLayout) rootView, container, diaryTab, settingsTab, softwareTab, toolsTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
