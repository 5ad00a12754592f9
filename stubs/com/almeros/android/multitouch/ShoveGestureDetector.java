package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Working replacement for almeros' ShoveGestureDetector, which can't be had here: reports how far
 * two fingers side by side moved up or down together since the last event, in pixels; upwards is
 * positive. Fingers one above the other, or moving apart vertically, make no shove.
 */
public class ShoveGestureDetector extends BaseGestureDetector {
    private final SimpleOnShoveGestureListener mListener;
    private float mShovePixelsDelta;

    public ShoveGestureDetector(Context context, SimpleOnShoveGestureListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected int minPointers() {
        return 2;
    }

    @Override
    protected boolean onStep() {
        MotionEvent curr = mCurrEvent;
        boolean sideBySide = Math.abs(curr.getX(1) - curr.getX(0)) > Math.abs(curr.getY(1) - curr.getY(0));
        float up0 = mPrevEvent.getY(0) - curr.getY(0);
        float up1 = mPrevEvent.getY(1) - curr.getY(1);
        if (!sideBySide || up0 * up1 <= 0) {
            return false;
        }
        mShovePixelsDelta = (up0 + up1) / 2;
        return mListener.onShove(this);
    }

    public float getShovePixelsDelta() {
        return mShovePixelsDelta;
    }

    public static class SimpleOnShoveGestureListener {
        public boolean onShove(ShoveGestureDetector detector) {
            return false;
        }
    }
}
