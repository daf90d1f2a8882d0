// Stand-in for Facebook's SDK, an ad-measurement service that is not rebuilt here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /**
     * Does nothing, unlike the Facebook SDK, which initializes itself here.
     */
    public static void sdkInitialize(Context context) {
    }
}
