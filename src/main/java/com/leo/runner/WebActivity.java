/*
 * Does the same as Sanotz without the Facebook SDK. It saves a Backendless record and loads the
 * tracker URL, but appends the stored referrer instead of the "key" value. There is no back-press
 * override, so back leaves normally.
 */
package com.leo.runner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends Activity{

    private WebView webView;
    boolean test = false;
    String savedUrl;
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // requestFeature has to come before setContentView, or Android throws an exception.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.web);
        webView = findViewById(R.id.web);
        saveNewContact();
        webView.getSettings().setJavaScriptEnabled(true);
        // A WebViewClient that overrides nothing still keeps link navigation inside this WebView
        // rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient()
        {
        });
        SharedPreferences pref_url = getApplicationContext().getSharedPreferences("QWERTY3", Context.MODE_PRIVATE);
        String referrer = pref_url.getString("referrer_url3", "");
        // An unset referrer becomes an empty string, leaving the URL ending in "Leorun_".
        webView.loadUrl("https://tracker.example/click.php?key=YOUR_CAMPAIGN_KEY&deep1=Leorun_" + referrer);

    }
    /**
     * Builds the same record as Sanotz.saveNewContact, but under the "webviewAppsf" field. For
     * example, ui "a", key "k" and referrer "r" give "aref_kr". Save results and faults are both
     * ignored.
     */
    public void saveNewContact(){
        HashMap contact = new HashMap();
        SharedPreferences uiPrefs = getApplicationContext().getSharedPreferences("new_ui", Context.MODE_PRIVATE);
        String prefui = uiPrefs.getString("ui", "");
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("what", Context.MODE_PRIVATE);
        String key = prefs.getString("key", "");
        SharedPreferences pref_url = getApplicationContext().getSharedPreferences("QWERTY3", Context.MODE_PRIVATE);
        String referrer = pref_url.getString("referrer_url3", "");
        contact.put("webviewAppsf", prefui + "ref_" +  key+referrer);
        contact.put("name", getString(R.string.app_name));
        Backendless.Persistence.of( "Leorun" ).save( contact, new AsyncCallback<Map>() {
            @Override
            public void handleResponse( Map response )
            {

            }
            @Override
            public void handleFault( BackendlessFault fault )
            {

            }
        });
    }
}
