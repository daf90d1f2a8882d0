// Stand-in for the support library's AppCompatActivity: the app calls only members of Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Extends Activity directly, unlike the support library's class, which extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
