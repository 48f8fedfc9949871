/*
 * Holds typed references to the ruler layout's LinearLayout root and its three children: a
 * RuleView, a RulerScrollView and a TextView. Both inflate overloads build R.layout.ruler without
 * attaching it, add it to parent on request, and hand the root to bind. bind looks up each child
 * by id in a fixed order and stops at the first one it cannot find.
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
import com.tools.box.custom.RuleView;
import com.tools.box.custom.RulerScrollView;

public final class RulerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RuleView ruleView;

  @NonNull
  public final RulerScrollView scrollView;

  @NonNull
  public final TextView valueText;

  private RulerBinding(@NonNull LinearLayout rootView, @NonNull RuleView ruleView, @NonNull RulerScrollView scrollView, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.ruleView = ruleView;
    this.scrollView = scrollView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params from a parent are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RulerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs; attaching is then done by hand. When attachToParent is true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Each failed lookup jumps past the constructor call with id still naming the view that
    // failed. For example, if rule_view is found but scroll_view is not, the exception names
    // scroll_view and value_text is never looked up.
    missingId: {
      id = R.id.rule_view;
      RuleView ruleView = rootView.findViewById(id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      RulerScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new RulerBinding((LinearLayout) rootView, ruleView, scrollView, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
