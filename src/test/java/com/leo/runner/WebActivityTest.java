/*
 * Checks WebActivity with SanotzTest's stored values and log reader, so differences in the
 * expected output come from the activity alone.
 */
package com.leo.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void opensTheTracker() {
        SanotzTest.setPreferences();
        WebView web = Robolectric.setupActivity(WebActivity.class).findViewById(R.id.web);

        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Unlike Sanotz, deep1 takes the stored referrer ref1 instead of key1, and the row's field
        // is webviewAppsf rather than webviewFB.
        assertEquals("https://tracker.example/click.php?key=YOUR_CAMPAIGN_KEY&deep1=Leorun_ref1",
                shadowOf(web).getLastLoadedUrl());
        assertEquals(Arrays.asList("Leorun {name=Leorun, webviewAppsf=ui1ref_key1ref1}"),
                SanotzTest.logged("Backendless"));
    }
}
