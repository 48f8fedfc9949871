/*
 * Binds the fragment_setting layout, a LinearLayout root with three LinearLayout rows and an
 * included title bar. Both inflate overloads end in bind. bind finds each view by id, wraps the
 * title bar's root in a LayoutTitleBarBinding and throws at the first view missing, so an instance
 * holds every field.
 */
package com.haibin.calendarviewproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.haibin.calendarviewproject.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAbout, @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llUserAgreement, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.llAbout = llAbout;
    this.llPrivacy = llPrivacy;
    this.llUserAgreement = llUserAgreement;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so this call returns the layout root that bind needs; the parent is
    // attached below only when asked for.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Order is ll_about, ll_privacy, ll_user_agreement, then title_bar. For example, if the
      // first two are found and ll_user_agreement is not, the message names ll_user_agreement.
      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = rootView.findViewById(id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBarRoot = rootView.findViewById(id);
      if (titleBarRoot == null) {
        break missingId;
      }
      // The nested bind checks the title bar's own children, so a view missing there throws from
      // that class, naming the inner id.
      LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(titleBarRoot);

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new FragmentSettingBinding((LinearLayout) rootView, llAbout, llPrivacy, llUserAgreement, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
