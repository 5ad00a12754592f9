/*
 * Fragment that shows an image view whose image the user can drag, pinch-scale, rotate and fade
 * with four gesture detectors. Each listener only updates a field. onTouch passes each event to
 * all four detectors, then rebuilds the image matrix from those fields and sets the alpha.
 * intiView must run first, because it sets the starting placement and creates the detectors that
 * onTouch uses.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.almeros.android.multitouch.MoveGestureDetector;
import com.almeros.android.multitouch.RotateGestureDetector;
import com.almeros.android.multitouch.ShoveGestureDetector;

public class TouchClass extends Fragment implements View.OnTouchListener {

    /**
     * This is the screen point where the image centre is placed; it starts at the display centre
     * and moves with drag gestures.
     */
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;

    /**
     * The scale starts at 0.4, and ScaleListener keeps it between 0.1 and 10.
     */
    private float mScaleFactor = .4f;
    private float mRotationDegrees = 0.f;

    /**
     * View alpha runs from 0 (transparent) to 255 (opaque) and is changed by the shove gesture.
     */
    private int mAlpha = 255;

    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;

    private Matrix mMatrix = new Matrix();

    private int mImageWidth;
    private int mImageHeight;
    ImageView img;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.img_zoom, container, false);
        intiView(view);
        return view;
    }

    private void intiView(View v) {
        img = v.findViewById(R.id.imageView);
        img.setOnTouchListener(this);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        mFocusX = display.getWidth() / 2f;
        mFocusY = display.getHeight() / 2f;

        // The image size comes from the app_icon drawable, not from the image view's content, and
        // is used to centre the scaled image.
        Drawable icon = getResources().getDrawable(R.drawable.app_icon);
        mImageHeight = icon.getIntrinsicHeight();
        mImageWidth = icon.getIntrinsicWidth();


        // Move the origin to the center of the scaled image
        float censterImageX = (mImageWidth * mScaleFactor) / 2;
        float censterImageY = (mImageHeight * mScaleFactor) / 2;

        //Scale it first and the position it.
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        // For example, a 100x80 icon at scale 0.4 is 40x32, so its centre is (20, 16); on a
        // 1080x1920 display the focus is (540, 960), so the image is moved by (520, 944).
        mMatrix.postTranslate(mFocusX - censterImageX, mFocusY - censterImageY);
        img.setImageMatrix(mMatrix);

        // Setup Scale Listener
        mScaleDetector = new ScaleGestureDetector(getActivity(), new ScaleListener());

        mRotateDetector = new RotateGestureDetector(getActivity(), new RotateListener());

        mMoveDetector = new MoveGestureDetector(getActivity(), new MoveListener());

        mShoveDetector = new ShoveGestureDetector(getActivity(), new ShoveListener());

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);
        mMoveDetector.onTouchEvent(event);
        mShoveDetector.onTouchEvent(event);
        // The matrix is reset, scaled, rotated about the scaled centre, then moved so that centre
        // lands on the focus. Rebuilding it from scratch keeps changes from earlier events from
        // stacking up.
        float cx = (mImageWidth * mScaleFactor) / 2;
        float cy = (mImageHeight * mScaleFactor) / 2;
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postRotate(mRotationDegrees, cx, cy);
        mMatrix.postTranslate(mFocusX - cx, mFocusY - cy);
        ImageView imageView = (ImageView) view;
        imageView.setImageMatrix(mMatrix);
        imageView.setAlpha(mAlpha);
        return true;
    }

    private class ShoveListener extends
            ShoveGestureDetector.SimpleOnShoveGestureListener {

        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            // Each pixel of shove movement changes alpha by one, and the value is clamped so it
            // stays between 0 and 255.
            mAlpha += detector.getShovePixelsDelta();
            if (mAlpha > 255)
                mAlpha = 255;
            else if (mAlpha < 0)
                mAlpha = 0;
            return true;
        }
    }

    private class MoveListener extends
            MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;
            return true;
        }
    }

    private class RotateListener extends
            RotateGestureDetector.SimpleOnRotateGestureListener {

        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // Degrees add up across rotate events, and onTouch applies the total about the scaled
            // image centre.
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    private class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each event's factor multiplies the running scale, so two events that each double the
            // finger span take 0.4 to 1.6.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            return true;
        }
    }
}
