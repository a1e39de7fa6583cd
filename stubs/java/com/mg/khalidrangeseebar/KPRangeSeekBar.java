/*
 * Small replacement for the KPRangeSeekBar view library, which can't be had here; written from this
 * app's callers, with only the members they use. A bar from an absolute minimum to an absolute
 * maximum with two thumbs; dragging a thumb moves that end of the chosen range, and on release the
 * listener gets the new range in the type of the bounds.
 */
package com.mg.khalidrangeseebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class KPRangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(KPRangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private static final int NONE = 0, MIN_THUMB = 1, MAX_THUMB = 2;

    private final double mMin, mMax;
    private final int mBarColor;
    private final Bitmap mThumb, mThumbPressed;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The chosen range as fractions of the bar, 0 to 1. */
    private double mSelMin = 0d, mSelMax = 1d;
    private int mDragged = NONE;
    private OnRangeSeekBarChangeListener<T> mListener;

    public KPRangeSeekBar(T absoluteMin, T absoluteMax, Context context, int barColor, int thumbResId,
                          int thumbPressedResId) {
        super(context);
        mMin = absoluteMin.doubleValue();
        mMax = absoluteMax.doubleValue();
        mBarColor = barColor;
        mThumb = BitmapFactory.decodeResource(getResources(), thumbResId);
        mThumbPressed = BitmapFactory.decodeResource(getResources(), thumbPressedResId);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        mListener = listener;
    }

    private float thumbHalf() {
        return mThumb == null ? 12f : mThumb.getWidth() / 2f;
    }

    private float toX(double fraction) {
        return (float) (thumbHalf() + fraction * (getWidth() - 2 * thumbHalf()));
    }

    private double toFraction(float x) {
        double span = getWidth() - 2 * thumbHalf();
        return span <= 0 ? 0d : Math.min(1d, Math.max(0d, (x - thumbHalf()) / span));
    }

    /** The callers' bounds are Integers, and so are the values handed back. */
    @SuppressWarnings("unchecked")
    private T value(double fraction) {
        return (T) Integer.valueOf((int) Math.round(mMin + fraction * (mMax - mMin)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (mThumb == null ? 24 : mThumb.getHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setStrokeWidth(6f);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbHalf(), y, getWidth() - thumbHalf(), y, mPaint);
        mPaint.setColor(mBarColor);
        canvas.drawLine(toX(mSelMin), y, toX(mSelMax), y, mPaint);
        drawThumb(canvas, toX(mSelMin), mDragged == MIN_THUMB);
        drawThumb(canvas, toX(mSelMax), mDragged == MAX_THUMB);
    }

    private void drawThumb(Canvas canvas, float x, boolean pressed) {
        Bitmap thumb = pressed ? mThumbPressed : mThumb;
        if (thumb != null) {
            canvas.drawBitmap(thumb, x - thumb.getWidth() / 2f, (getHeight() - thumb.getHeight()) / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - toX(mSelMin)), toMax = Math.abs(x - toX(mSelMax));
                // Thumbs on one spot: the side of the touch decides which one moves.
                mDragged = toMin < toMax || (toMin == toMax && x < toX(mSelMin)) ? MIN_THUMB : MAX_THUMB;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                move(x);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(x);
                mDragged = NONE;
                invalidate();
                if (mListener != null) {
                    mListener.onRangeSeekBarValuesChanged(this, value(mSelMin), value(mSelMax));
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void move(float x) {
        if (mDragged == MIN_THUMB) {
            mSelMin = Math.min(toFraction(x), mSelMax);
        } else if (mDragged == MAX_THUMB) {
            mSelMax = Math.max(toFraction(x), mSelMin);
        }
        invalidate();
    }
}
