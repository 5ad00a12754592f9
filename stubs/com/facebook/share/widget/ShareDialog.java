package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.SharePhotoContent;

/**
 * Stand-in for the Facebook SDK's share dialog, a sharing service that can't be had here. Showing
 * it shares nothing.
 */
public class ShareDialog {

    public enum Mode {
        AUTOMATIC
    }

    public ShareDialog(Activity activity) {
    }

    public void show(SharePhotoContent content, Mode mode) {
    }
}
