package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's event logger, which can't be had here. It logs nothing.
 */
public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
