package com.almeros.android.multitouch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Working replacement for almeros' MoveGestureDetector, which can't be had here: reports how far
 * the fingers' focus (their mean point) moved since the last event.
 */
public class MoveGestureDetector extends BaseGestureDetector {
    private final SimpleOnMoveGestureListener mListener;
    private final PointF mFocusDelta = new PointF();

    public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected int minPointers() {
        return 1;
    }

    @Override
    protected boolean onStep() {
        PointF prev = focus(mPrevEvent);
        PointF curr = focus(mCurrEvent);
        mFocusDelta.set(curr.x - prev.x, curr.y - prev.y);
        return mListener.onMove(this);
    }

    private static PointF focus(MotionEvent event) {
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        return new PointF(x / count, y / count);
    }

    public PointF getFocusDelta() {
        return mFocusDelta;
    }

    /**
     * The listener here has only onMove, and the detector takes this class; the library's listener
     * interface also has onMoveBegin and onMoveEnd, which this stub never calls.
     */
    public static class SimpleOnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }
}
