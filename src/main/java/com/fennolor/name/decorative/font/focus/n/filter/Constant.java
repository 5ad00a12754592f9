/*
 * Application class that starts the Facebook SDK when the process starts. It also holds static
 * fields for font, colour and editor state that the app's screens share, and these keep their
 * values until the process restarts.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import android.app.Application;

import com.facebook.FacebookSdk;

public class Constant extends Application {
    public static String save_applyclick_font;
    public static boolean cancleClick = false;
    public static boolean flag = false;
    /**
     * SandboxView checks this on its first draw and sets it back to false, so one true value
     * affects only one layout.
     */
    public static boolean translatePos = false;
    public static boolean click_Apply_for_setBackgroundClr = false;
    public static boolean isApply_click_font = false;
    public static boolean apply_click = false;
    public static int txtclr_save_applyclick = 0;
    public static int bgclr_save_applyclick = 0;
    public static int txt_clr = 0;
    public static int bg_clr = 0;
    public static int temp_texclr = 0;
    public static int temp_saveClr = 0;
    public static int txtclr_barposition = 0;
    public static int bgclr_barposition = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // SandboxView reads its preferences through the SDK's context as soon as the editor opens.
        FacebookSdk.sdkInitialize(this);
    }
}
