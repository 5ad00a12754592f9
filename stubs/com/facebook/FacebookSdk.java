package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK, a sign-in and sharing service that can't be had here. It only
 * keeps the application context that it is initialized with.
 */
public class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
