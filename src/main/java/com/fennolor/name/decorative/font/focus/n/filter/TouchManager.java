package com.fennolor.name.decorative.font.focus.n.filter;

import android.view.MotionEvent;

/**
 * Keeps the current and previous position of up to maxPointers fingers. When fingers are put down
 * or lifted, the previous positions start again at the current ones, so no finger seems to jump.
 */
public class TouchManager {
    private final int maxPointers;
    private final Vector2D[] points;
    private final Vector2D[] previousPoints;
    private int pressCount;

    public TouchManager(int maxPointers) {
        this.maxPointers = maxPointers;
        points = new Vector2D[maxPointers];
        previousPoints = new Vector2D[maxPointers];
    }

    public void update(MotionEvent event) {
        int action = event.getActionMasked();
        // The finger being lifted is still in its ACTION_POINTER_UP event; it is left out.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        boolean moved = action == MotionEvent.ACTION_MOVE;
        pressCount = 0;
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            for (int i = 0; i < event.getPointerCount() && pressCount < maxPointers; i++) {
                if (i == lifted) {
                    continue;
                }
                Vector2D point = new Vector2D(event.getX(i), event.getY(i));
                previousPoints[pressCount] = moved && points[pressCount] != null ? points[pressCount] : point;
                points[pressCount++] = point;
            }
        }
        for (int i = pressCount; i < maxPointers; i++) {
            points[i] = null;
            previousPoints[i] = null;
        }
    }

    public int getPressCount() {
        return pressCount;
    }

    public Vector2D getPoint(int index) {
        return points[index];
    }

    public Vector2D getPreviousPoint(int index) {
        return previousPoints[index];
    }

    /**
     * How far finger index moved since the last event.
     */
    public Vector2D moveDelta(int index) {
        return new Vector2D(points[index].getX() - previousPoints[index].getX(),
                points[index].getY() - previousPoints[index].getY());
    }

    /**
     * From finger a to finger b, now.
     */
    public Vector2D getVector(int a, int b) {
        return new Vector2D(points[b].getX() - points[a].getX(), points[b].getY() - points[a].getY());
    }

    /**
     * From finger a to finger b, at the last event.
     */
    public Vector2D getPreviousVector(int a, int b) {
        return new Vector2D(previousPoints[b].getX() - previousPoints[a].getX(),
                previousPoints[b].getY() - previousPoints[a].getY());
    }
}
