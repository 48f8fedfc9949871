/*
 * Robolectric tests inflate several generated layout bindings and check that each field points at
 * the view with the expected id, including a binding created through DataBindingUtil. The inflater
 * wraps the application in AppTheme so that theme attributes in the layouts resolve. A second test
 * binds an empty layout and expects the error to name the missing view.
 */
package com.valmelor.android.base_api_keep.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import com.valmelor.android.base_api_keep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void eachBindingBindsItsLayout() {
        ActivityTipsSettingBinding tips = ActivityTipsSettingBinding.inflate(inflater);
        assertEquals(R.id.dialog_tips_finger, tips.fingerImage.getId());
        // The container field must be the root view itself, so both references are the same
        // object.
        assertSame(tips.getRoot(), tips.container);
        assertEquals(R.id.loading_animation, OutWallpaperBinding.inflate(inflater).loadingAnimation.getId());
        assertEquals(R.id.tipView, AdTipBinding.inflate(inflater).textView.getId());
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // Inflating with attachToParent set to true adds the root to parent, which is why the
        // parent's first child is that root.
        ActivityInstallAppBinding install = ActivityInstallAppBinding.inflate(inflater, parent, true);
        assertSame(parent.getChildAt(0), install.getRoot());

        LayoutWelcomFragmentBinding welcome =
                DataBindingUtil.inflate(inflater, R.layout.layout_welcom_fragment, null, false);
        // The declared type is the binding class, but the object returned must be its Impl class.
        assertTrue(welcome instanceof LayoutWelcomFragmentBindingImpl);
        assertSame(welcome.getRoot(), welcome.container);
    }

    @Test
    public void aLayoutWithoutTheViewIsReportedByItsName() {
        try {
            // An empty FrameLayout has no finger image, so bind must throw a NullPointerException
            // whose message ends with the missing view's resource name.
            ActivityTipsSettingBinding.bind(new FrameLayout(inflater.getContext()));
            throw new AssertionError("bound a layout without its finger image");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/dialog_tips_finger"));
        }
    }
}
