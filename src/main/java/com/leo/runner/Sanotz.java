/*
 * Sets up the Facebook SDK and logs an app event, then saves a record to the Backendless "Leorun"
 * table built from three stored preference values. It then loads a tracker URL in a
 * JavaScript-enabled WebView, with the stored "key" value appended. After each page load, the page
 * markup is read through JavaScript, and a specific status phrase in it triggers logRegggEvent.
 * Pressing back relaunches the activity rather than leaving it.
 */
package com.leo.runner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;
import java.util.Map;

public class Sanotz extends AppCompatActivity {
    String html1;
    private WebView webView;
    boolean test = false;
    AppEventsLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        logger = AppEventsLogger.newLogger(getApplication());
        AppEventsLogger.activateApp(this);
        logger.logEvent("reggg2");
        // requestFeature must run before setContentView, or Android throws an exception.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.web);
        webView = findViewById(R.id.web);
        // The save is asynchronous, so the page load below does not wait for it to finish.
        saveNewContact();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
                // Read the loaded page's markup to detect the payment status text
                webView.evaluateJavascript("(function() { return ('<html'+document.getElementsByTagName('html')[0].innerHTML+'</html'); })();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                Log.d("HTML", s);
                                // The check runs after every finished page load, so the
                                // registration events can be logged more than once if several
                                // loaded pages contain the phrase.
                                if (s.contains("Статус оплаты process!")){
                                    logRegggEvent();
                                }
                            }
                        });
            }
        });

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("what", Context.MODE_PRIVATE);
        // A missing key falls back to an empty string, so the URL then ends in "Leorun_".
        String key = prefs.getString("key", "");
        webView.loadUrl("https://tracker.example/click.php?key=YOUR_CAMPAIGN_KEY&deep1=Leorun_" + key);
    }
    /**
     * Logs two events through the logger created in onCreate: the custom "reggg" event and the
     * standard completed-registration event with a fixed registration-method value.
     */
    public void logRegggEvent(){
        logger.logEvent("reggg");
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "введены данные");
        logger.logEvent(
                AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION,
                parameters
        );

    }

    @Override
    public void onBackPressed() {
        // Restart this screen instead of leaving it
        startActivity(new Intent(Sanotz.this, Sanotz.class));
        // Finishing the old instance leaves only the new one, which runs onCreate again and
        // repeats the SDK event, the Backendless save and the page load.
        finish();
    }
    /**
     * Builds the webviewFB value as ui + "ref_" + key + referrer, so "a", "k" and "r" give
     * "aref_kr", and all-empty preferences give just "ref_". Both callbacks are empty, so a failed
     * save is dropped silently.
     */
    public void saveNewContact(){
        HashMap contact = new HashMap();
        SharedPreferences uiPrefs = getApplicationContext().getSharedPreferences("new_ui", Context.MODE_PRIVATE);
        String prefui = uiPrefs.getString("ui", "");
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("what", Context.MODE_PRIVATE);
        String key = prefs.getString("key", "");
        SharedPreferences pref_url = getApplicationContext().getSharedPreferences("QWERTY3", Context.MODE_PRIVATE);
        String referrer = pref_url.getString("referrer_url3", "");
        contact.put("webviewFB", prefui + "ref_" +  key+referrer);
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
