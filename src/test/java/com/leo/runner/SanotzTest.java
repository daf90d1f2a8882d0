/*
 * Robolectric tests run the Sanotz launcher activity against stub services that write to
 * android.util.Log, then check the WebView's URL, the saved Backendless row and the Facebook
 * events. setPreferences seeds stored values before start builds the activity, and logged reads
 * back what the stubs wrote.
 */
package com.leo.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SanotzTest {

    /**
     * Uses commit rather than apply so all three values are on disk before the activity is created
     * and reads them.
     */
    static void setPreferences() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("new_ui", Context.MODE_PRIVATE).edit().putString("ui", "ui1").commit();
        app.getSharedPreferences("what", Context.MODE_PRIVATE).edit().putString("key", "key1").commit();
        app.getSharedPreferences("QWERTY3", Context.MODE_PRIVATE).edit().putString("referrer_url3", "ref1").commit();
    }

    /**
     * Keeps only message text in logging order, so tests can compare whole ordered lists.
     */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private Sanotz start() {
        Context app = RuntimeEnvironment.getApplication();
        // Fails early unless the manifest's launcher entry is Sanotz; setup then takes the
        // activity through create, start and resume.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Sanotz.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Sanotz.class, launch).setup().get();
    }

    @Test
    public void opensTheTracker() {
        setPreferences();
        WebView web = start().findViewById(R.id.web);

        assertTrue(web.getSettings().getJavaScriptEnabled());
        // deep1 carries the stored key1, webviewFB joins ui1, ref_, key1 and ref1, and activateApp
        // is logged before reggg2.
        assertEquals("https://tracker.example/click.php?key=YOUR_CAMPAIGN_KEY&deep1=Leorun_key1",
                shadowOf(web).getLastLoadedUrl());
        assertEquals(Arrays.asList("Leorun {name=Leorun, webviewFB=ui1ref_key1ref1}"), logged("Backendless"));
        assertEquals(Arrays.asList("activateApp", "reggg2"), logged("AppEventsLogger"));
    }

    @Test
    public void reportsAFinishedPaymentOnly() {
        WebView web = start().findViewById(R.id.web);
        // Calling the page-finished hook makes the activity evaluate JavaScript; the captured
        // callback is then fed page text directly, after clearing the startup events from the log.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        ValueCallback<String> callback = shadowOf(web).getLastEvaluatedJavascriptCallback();
        ShadowLog.clear();

        // Waiting logs nothing; only process! yields reggg, then the registration event with its
        // method parameter.
        callback.onReceiveValue("<html><body>Статус оплаты waiting</body></html>");
        assertTrue(logged("AppEventsLogger").isEmpty());
        callback.onReceiveValue("<html><body>Статус оплаты process!</body></html>");
        List<String> events = logged("AppEventsLogger");
        assertEquals(2, events.size());
        assertEquals("reggg", events.get(0));
        assertTrue(events.get(1).startsWith("fb_mobile_complete_registration "));
        assertTrue(events.get(1).contains("fb_registration_method=введены данные"));
    }

    @Test
    public void backStartsANewSanotz() {
        Sanotz activity = start();
        // Back starts another Sanotz and finishes this one.
        activity.onBackPressed();
        assertEquals(Sanotz.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
