/*
 * Shows a titled web page: onCreate inflates the view binding, reads a title and an address from
 * the launching intent's extras, shows the title and loads the address into the web view. The
 * close button finishes the activity, and callers get the extra keys from the static getters or
 * the companion.
 */
package com.tools.box.setting;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PolicyActivity extends com.tools.box.base.BaseActivity {
    private static final String TITLE_KEY = "TITLE";

    private static final String CONTENT_KEY = "CONTENT";

    /**
     * Gives the same two extra keys through instance methods that delegate to the static getters.
     */
    public static final Companion companion = new Companion(null);

    private app.ui.setting.databinding.ActivityPolicyBinding binding;

    private String title = "";

    private String url = "";

    public static final String getContentExtraKey() {
        return CONTENT_KEY;
    }

    public static final String getTitleExtraKey() {
        return TITLE_KEY;
    }

    private static final void onCloseClicked(PolicyActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any getBinding call, because getBinding throws while binding is
        // still null.
        binding = app.ui.setting.databinding.ActivityPolicyBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());

        // Title text and page address are passed in as intent extras
        if (getIntent() != null) {
            // String.valueOf turns a missing extra into the text "null", so title and url are
            // never null from here on.
            title = String.valueOf(getIntent().getStringExtra(TITLE_KEY));
            url = String.valueOf(getIntent().getStringExtra(CONTENT_KEY));
        }

        getBinding().closeButton.setOnClickListener(view -> onCloseClicked(this, view));
        getBinding().titleView.setText(this.title);
        getBinding().webView.loadUrl(this.url);
    }

    /**
     * Throws NullPointerException through Intrinsics.checkNotNull if called before onCreate
     * assigns binding.
     */
    public final app.ui.setting.databinding.ActivityPolicyBinding getBinding() {
        app.ui.setting.databinding.ActivityPolicyBinding activityPolicyBinding = this.binding;
        Intrinsics.checkNotNull(activityPolicyBinding);
        return activityPolicyBinding;
    }

    public static final class Companion {

        private Companion() {
        }

        public final String getTitleKey() {
            return PolicyActivity.getTitleExtraKey();
        }

        public final String getContentKey() {
            return PolicyActivity.getContentExtraKey();
        }

        /**
         * The marker argument is ignored; the static field passes null here.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
