package com.leo.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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

    static void setPreferences() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("new_ui", Context.MODE_PRIVATE).edit().putString("ui", "ui1").commit();
        app.getSharedPreferences("what", Context.MODE_PRIVATE).edit().putString("key", "key1").commit();
        app.getSharedPreferences("QWERTY3", Context.MODE_PRIVATE).edit().putString("referrer_url3", "ref1").commit();
    }

    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private Sanotz start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Sanotz.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Sanotz.class, launch).setup().get();
    }

    @Test
    public void opensTheTracker() {
        setPreferences();
        WebView web = start().findViewById(R.id.web);

        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://tracker.example/click.php?key=YOUR_CAMPAIGN_KEY&deep1=Leorun_key1",
                shadowOf(web).getLastLoadedUrl());
        List<String> rows = logged("Backendless");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).startsWith("Leorun {"));
        assertTrue(rows.get(0).contains("webviewFB=ui1ref_key1ref1"));
        assertTrue(rows.get(0).contains("name=Leorun"));
        assertEquals(Arrays.asList("activateApp", "reggg2"), logged("AppEventsLogger"));
    }
}
