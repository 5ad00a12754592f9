package com.calldorado;

import android.content.Context;

/**
 * Stand-in for the Calldorado SDK, an ad service that can't be had here. Starting it does nothing.
 */
public class Calldorado {

    public static void startCalldorado(Context context) {
    }
}
