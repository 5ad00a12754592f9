package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Working replacement for rtugeek's ColorSeekBar, which can't be had here: a horizontal bar of the
 * seed colours with a thumb. Dragging the thumb picks the colour at that position, blended between
 * the two nearest seeds, and reports it to the listener. Sizes are given in dp.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int[] colorSeeds = new int[0];
    private int maxPosition = 100;
    private int colorBarPosition;
    private float barHeight;
    private float thumbHeight;
    private float barMargin;
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Only View attributes reach super; the library also reads its own XML attributes, such as
     * colour seeds, max position and bar height, which this stub ignores, so these are set only
     * through the setters.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        thumbHeight = 16 * density;
        barMargin = 5 * density;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public void setColorSeeds(int arrayRes) {
        TypedArray array = getResources().obtainTypedArray(arrayRes);
        colorSeeds = new int[array.length()];
        for (int i = 0; i < colorSeeds.length; i++) {
            colorSeeds[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        invalidate();
    }

    public void setColorBarPosition(int colorBarPosition) {
        this.colorBarPosition = Math.max(0, Math.min(colorBarPosition, maxPosition));
        invalidate();
    }

    public int getColor() {
        return colorAt(colorBarPosition);
    }

    public void setBarHeight(float dp) {
        barHeight = dp * density;
        requestLayout();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp * density;
        requestLayout();
    }

    public void setBarMargin(float dp) {
        barMargin = dp * density;
        requestLayout();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The colour at a bar position: the position is spread over the seeds, and the colour lies
     * between the two seeds around it, channel by channel.
     */
    private int colorAt(int position) {
        if (colorSeeds.length == 0) {
            return Color.TRANSPARENT;
        }
        float along = (float) position / Math.max(1, maxPosition) * (colorSeeds.length - 1);
        int from = Math.min((int) along, colorSeeds.length - 1);
        int to = Math.min(from + 1, colorSeeds.length - 1);
        float t = along - from;
        int a = colorSeeds[from];
        int b = colorSeeds[to];
        return Color.argb(
                Math.round(Color.alpha(a) + (Color.alpha(b) - Color.alpha(a)) * t),
                Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    private float barLeft() {
        return getPaddingLeft() + barMargin + thumbHeight / 2;
    }

    private float barWidth() {
        return Math.max(1, getWidth() - getPaddingRight() - barMargin - thumbHeight / 2 - barLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbHeight + 2 * barMargin) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colorSeeds.length == 0) {
            return;
        }
        float centerY = getPaddingTop() + barMargin + thumbHeight / 2;
        float left = barLeft();
        float right = left + barWidth();
        paint.setShader(colorSeeds.length > 1
                ? new LinearGradient(left, 0, right, 0, colorSeeds, null, Shader.TileMode.CLAMP)
                : null);
        paint.setColor(colorSeeds[0]);
        canvas.drawRect(new RectF(left, centerY - barHeight / 2, right, centerY + barHeight / 2), paint);
        paint.setShader(null);
        float thumbX = left + barWidth() * colorBarPosition / Math.max(1, maxPosition);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, centerY, thumbHeight / 2, paint);
        paint.setColor(colorAt(colorBarPosition));
        canvas.drawCircle(thumbX, centerY, thumbHeight / 2 - density * 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                setColorBarPosition(Math.round((event.getX() - barLeft()) / barWidth() * maxPosition));
                if (listener != null) {
                    // The alpha position is always 0 here, since this stub draws no alpha bar; the
                    // library can show one and reports its position in this argument.
                    listener.onColorChangeListener(colorBarPosition, 0, colorAt(colorBarPosition));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
