package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Working replacement for almeros' RotateGestureDetector, which can't be had here: reports how far
 * the line between the first two fingers turned since the last event, in degrees. A clockwise turn
 * on screen gives a negative delta.
 */
public class RotateGestureDetector extends BaseGestureDetector {
    private final SimpleOnRotateGestureListener mListener;
    private float mRotationDegreesDelta;

    public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected int minPointers() {
        return 2;
    }

    @Override
    protected boolean onStep() {
        double delta = Math.toDegrees(angle(mPrevEvent) - angle(mCurrEvent));
        // Keep the shorter way round, so crossing the -180/180 line gives a small turn.
        if (delta > 180) {
            delta -= 360;
        } else if (delta <= -180) {
            delta += 360;
        }
        mRotationDegreesDelta = (float) delta;
        return mListener.onRotate(this);
    }

    private static double angle(MotionEvent event) {
        return Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }

    public float getRotationDegreesDelta() {
        return mRotationDegreesDelta;
    }

    public static class SimpleOnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }
}
