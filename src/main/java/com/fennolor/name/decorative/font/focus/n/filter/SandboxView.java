/*
 * Custom view that draws one bitmap that the user can drag, pinch-scale and rotate, and keeps that
 * placement in the "font_angle_scaling" preferences. The constructor reads the saved angle, scale
 * and position, and the first onDraw picks the starting position. Each touch updates the position,
 * scale or angle and calls invalidate, and every draw rebuilds the matrix and writes the values
 * back. A touch also closes the fragment's font list or colour picker.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.fennolor.name.decorative.font.focus.n.filter.Fragment.Change_Rotate_SelcetedName_Fragment;
import com.facebook.FacebookSdk;

public class SandboxView extends View implements View.OnTouchListener {

    private Matrix transform = new Matrix();
    private Vector2D position = new Vector2D();
    /**
     * angle is kept in radians and is converted to degrees only when the matrix is built; scale
     * multiplies both axes equally.
     */
    private float scale = 1.0f;
    private float angle = 0.0f;
    private int width;
    private int height;
    private Bitmap bitmap;
    private boolean isInitialized;
    private TouchManager touchManager = new TouchManager(2);
    private Vector2D vca = null, vcb = null, vpa = null, vpb = null;
    int lastTouchX, lastTouchY;
    private float posX;
    private float posY;
    private static float getDegreesFromRadians(float angle) {
        return (float)(angle * 180.0 / Math.PI);
    }
    Change_Rotate_SelcetedName_Fragment change_rotate_selcetedName_fragment;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public SandboxView(Change_Rotate_SelcetedName_Fragment fragment, Bitmap bitmap) {
        super(fragment.getActivity());
        change_rotate_selcetedName_fragment = fragment;
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pref = FacebookSdk.getApplicationContext().getSharedPreferences("font_angle_scaling", Context.MODE_PRIVATE);
        editor = pref.edit();
        angle = pref.getFloat("angle", 0);
        scale = pref.getFloat("scale", 1);
        // With no saved position, the default is the bitmap centre in whole pixels, because width
        // / 2 is integer division: a 201-pixel-wide bitmap gives 100.
        posX =pref.getFloat("posX", width / 2);
        posY =pref.getFloat("posY", height / 2);
        setOnTouchListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pref = FacebookSdk.getApplicationContext().getSharedPreferences("font_angle_scaling", Context.MODE_PRIVATE);
        editor = pref.edit();
        if (!isInitialized) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();

            // When the flag is set, the saved posX/posY are ignored on this first draw, and the
            // flag is cleared so this happens only once.
            if (Constant.translatePos) {
                position.set(-width / 2.0f, -height / 2.0f);
                Log.e("pos intialize1", "" + position.set(viewWidth / 2, viewHeight / 2));
                Constant.translatePos = false;
            } else {
                position.set(posX, posY);
            }
            Log.e("pos intialize", "" + position);
            isInitialized = true;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        transform.reset();
        // The steps apply in order: the bitmap centre moves to the origin, is rotated and scaled
        // about it, then moves to position, so position is where the centre lands. For a 200x100
        // bitmap at position (300, 400), pixel (100, 50) ends at (300, 400).
        transform.postTranslate(-width / 2.0f, -height / 2.0f);

        transform.postRotate(getDegreesFromRadians(angle));
        transform.postScale(scale, scale);
        transform.postTranslate(position.getX(), position.getY());

        Log.e("posX", position.getX() + "");
        Log.e("posY", position.getY() + "");
        // Persist the current transform so it is restored next time
        editor.putFloat("angle", angle);
        editor.putFloat("scale", scale);
        editor.putFloat("posX", position.getX());
        editor.putFloat("posY", position.getY());
        editor.putBoolean("isInitialized",isInitialized);
        // apply writes asynchronously, so saving on every frame does not block drawing.
        editor.apply();
        canvas.drawBitmap(bitmap, transform, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        vca = null;
        vcb = null;
        vpa = null;
        vpb = null;

        try {
            touchManager.update(event);

            // A touch anywhere on the canvas first closes whichever of the font list or colour
            // picker is open and shows the bottom bar again; only one of them is closed per event.
            if (change_rotate_selcetedName_fragment.rec_fontList.getVisibility() == View.VISIBLE) {
                change_rotate_selcetedName_fragment.rec_fontList.setVisibility(View.GONE);
                change_rotate_selcetedName_fragment.rel_bottom.setVisibility(View.VISIBLE);
            } else if (change_rotate_selcetedName_fragment.rel_colorPicker.getVisibility() == View.VISIBLE) {
                change_rotate_selcetedName_fragment.rel_colorPicker.setVisibility(View.GONE);
                change_rotate_selcetedName_fragment.rel_bottom.setVisibility(View.VISIBLE);
            }

            // With one finger the image is dragged: position moves by that finger's movement since
            // the previous event.
            if (touchManager.getPressCount() == 1) {
                vca = touchManager.getPoint(0);
                vpa = touchManager.getPreviousPoint(0);
                position.add(touchManager.moveDelta(0));
            }
            else if (touchManager.getPressCount() == 2) {
                vca = touchManager.getPoint(0);
                vpa = touchManager.getPreviousPoint(0);
                vcb = touchManager.getPoint(1);
                vpb = touchManager.getPreviousPoint(1);
                Vector2D c = touchManager.getVector(0, 1);
                Vector2D p = touchManager.getPreviousVector(0, 1);
                float cv = c.getLength();
                float pv = p.getLength();
                // Scale grows by the ratio of the current to the previous distance between the
                // fingers, so going from 100 to 150 pixels multiplies it by 1.5. The zero check
                // skips this step when the previous distance is zero.
                if (pv != 0)
                    scale *= (cv / pv);
                // Rotation follows how far the line between the two fingers turned since the
                // previous event.
                angle -= Vector2D.getSignedAngleBetween(c, p);
            }
            invalidate();
        } catch (Throwable t) {
        }
        // This returns true even after a caught error, so the view keeps receiving the later
        // events of the gesture.
        return true;
    }
}
