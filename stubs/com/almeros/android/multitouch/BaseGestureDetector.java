package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Part of the working replacement for almeros' multitouch gesture detectors, which can't be had
 * here. It keeps the previous event, so a detector can measure how the same fingers moved between
 * two events. When fingers are put down or lifted, the measure starts again from the next event.
 */
public abstract class BaseGestureDetector {
    protected final Context mContext;
    protected MotionEvent mPrevEvent;
    protected MotionEvent mCurrEvent;

    protected BaseGestureDetector(Context context) {
        mContext = context;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean handled = false;
        if (action == MotionEvent.ACTION_MOVE && mPrevEvent != null
                && mPrevEvent.getPointerCount() == event.getPointerCount()
                && event.getPointerCount() >= minPointers()) {
            mCurrEvent = event;
            handled = onStep();
            mCurrEvent = null;
        }
        if (mPrevEvent != null) {
            mPrevEvent.recycle();
            mPrevEvent = null;
        }
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL
                && action != MotionEvent.ACTION_POINTER_UP) {
            mPrevEvent = MotionEvent.obtain(event);
        }
        return handled;
    }

    /**
     * How many fingers the gesture needs.
     */
    protected abstract int minPointers();

    /**
     * Called for each move of the same fingers, with mPrevEvent and mCurrEvent set.
     */
    protected abstract boolean onStep();
}
