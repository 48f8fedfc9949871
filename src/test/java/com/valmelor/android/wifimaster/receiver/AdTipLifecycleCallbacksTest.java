/*
 * A Robolectric test checks that tip text set through AdTipLifecycleCallbacks shows up in one ad
 * activity only. A plain Activity gets no tip view. The first ad activity after setTipText gets
 * it. A later ad activity gets none until the text is set again. tipOf() builds an activity and
 * looks for the tip view in its window's decor view.
 */
package com.valmelor.android.wifimaster.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity;
import com.valmelor.android.base_api_keep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTipLifecycleCallbacksTest {
    private static TextView tipOf(Class<? extends Activity> clazz) {
        Activity activity = Robolectric.buildActivity(clazz).setup().get();
        return activity.getWindow().getDecorView().findViewById(R.id.tipView);
    }

    @Test
    public void theNextAdActivityShowsTheTipOnce() {
        AdTipLifecycleCallbacks.setTipText("看完广告领取奖励");

        assertNull(tipOf(Activity.class));
        assertEquals("看完广告领取奖励", tipOf(Stub_Standard_Portrait_Activity.class).getText().toString());
        assertNull(tipOf(FeedDownloadActivity.class));

        AdTipLifecycleCallbacks.setTipText("再看一次");
        assertEquals("再看一次", tipOf(FeedDownloadActivity.class).getText().toString());
    }
}
