/*
 * Tracks the ruler's position as a pixel offset, mOffset, at mLineSpace pixels per step, and
 * derives the selected value from the nearest step. A drag changes the offset directly. A release
 * starts a Scroller fling that computeScroll feeds back into mOffset frame by frame. Every change
 * goes through updateValue, which clamps the offset, recomputes the value and calls the listener
 * only when the value differs. onDraw draws only the ticks that fall within half the width on each
 * side of the centre line.
 */
package com.zallanor.sisensingcgm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Horizontal ruler value picker: the ruler is dragged or flung under a fixed centre line, and the
 * value under the line, a whole number of steps (perValue) from minValue, is the selection. Every
 * perCount steps a long tick carries its value. Range, start value and step come from the layout or
 * setValue.
 */
public class RulerView extends View {

    private float mMinValue;
    private float mMaxValue;
    private float mPerValue;
    private int mPerCount;
    private float mSelectorValue;
    /**
     * Distance in px from minValue to the centre line.
     */
    private float mOffset;
    /**
     * 8 dp in pixels between neighbouring ticks.
     */
    private final int mLineSpace;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker mVelocityTracker;
    private float mLastX;
    private OnValueChangedListener mListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        mMinValue = array.getFloat(R.styleable.RulerView_minValue, 0f);
        mMaxValue = array.getFloat(R.styleable.RulerView_maxValue, 200f);
        mPerValue = array.getFloat(R.styleable.RulerView_perValue, 0.1f);
        mPerCount = array.getInt(R.styleable.RulerView_perCount, 10);
        float selectorValue = array.getFloat(R.styleable.RulerView_selectorValue, mMinValue);
        array.recycle();
        mLineSpace = Tools.dip2px(context, 8);
        mLinePaint.setStrokeWidth(Tools.dip2px(context, 1));
        mTextPaint.setTextSize(Tools.dip2px(context, 12));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mScroller = new Scroller(context);
        // Runs after mLineSpace is set, because the offset is measured in its units.
        setCurrentValue(selectorValue);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mListener = listener;
    }

    /**
     * @param perCount steps between two long ticks
     */
    public void setValue(float minValue, float maxValue, float selectorValue, float perValue, int perCount) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        mPerValue = perValue;
        mPerCount = perCount;
        setCurrentValue(selectorValue);
    }

    /**
     * Moves the ruler to the step nearest the value (kept within the range).
     */
    public void setCurrentValue(float value) {
        // Stops any fling so that computeScroll does not overwrite the new offset.
        mScroller.forceFinished(true);
        float clamped = Math.max(mMinValue, Math.min(mMaxValue, value));
        // Snaps to a whole step. For example, with min 0, step 0.1 and value 0.26, round(2.6)
        // gives 3 steps, which is an offset of 24 px at 8 px spacing.
        mOffset = Math.round((clamped - mMinValue) / mPerValue) * mLineSpace;
        updateValue();
    }

    private int maxOffset() {
        // The range in whole steps times the spacing; for example, 0 to 200 in steps of 0.1 is
        // 2000 steps.
        return Math.round((mMaxValue - mMinValue) / mPerValue) * mLineSpace;
    }

    /**
     * The value of the step under the centre line, rounded to the step's decimals.
     */
    private float valueAt(int step) {
        // Takes the step's decimal places from its string form: 0.1 gives 1 and 5.0 gives 0, while
        // 50 strips to scale -1, which max lifts to 0.
        int scale = Math.max(0, new BigDecimal(Float.toString(mPerValue)).stripTrailingZeros().scale());
        // Double arithmetic plus HALF_UP rounding to the step's decimals keeps float error out of
        // the result: step 3 of 0.1 from 0 gives 0.3 rather than 0.30000001.
        return new BigDecimal(mMinValue + step * (double) mPerValue).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    private void updateValue() {
        // Clamping here makes drags past either end stop at minValue or maxValue.
        mOffset = Math.max(0, Math.min(maxOffset(), mOffset));
        float value = valueAt(Math.round(mOffset / mLineSpace));
        // Comparing with the last value means many pixel moves within the same step notify the
        // listener only once.
        if (value != mSelectorValue) {
            mSelectorValue = value;
            if (mListener != null) {
                mListener.onValueChanged(value);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastX = event.getX();
                // Keeps a scrolling parent from intercepting the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging to the left moves the ruler left, towards larger values.
                mOffset += mLastX - event.getX();
                mLastX = event.getX();
                updateValue();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                // In pixels per second, because of computeCurrentVelocity(1000).
                int velocity = (int) mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // The velocity is negated because the offset grows as the finger moves left; the
                // fling bounds of 0 and maxOffset stop it at the ends.
                mScroller.fling((int) mOffset, 0, -velocity, 0, 0, maxOffset(), 0, 0);
                // The redraw this requests makes the framework call computeScroll, which starts
                // pulling positions from the fling.
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each call takes the fling's current position; updateValue then invalidates, which
            // keeps computeScroll running until the fling finishes.
            mOffset = mScroller.getCurrX();
            updateValue();
            if (mScroller.isFinished()) {
                // Come to rest on the selected step.
                mOffset = Math.round(mOffset / mLineSpace) * mLineSpace;
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centre = width / 2f;
        // Covers the steps from half the width left of the centre to half the width right of it,
        // clamped to the ruler's ends; the extra step on the right covers a partly visible tick.
        int firstStep = Math.max(0, (int) ((mOffset - centre) / mLineSpace));
        int lastStep = Math.min(maxOffset() / mLineSpace, (int) ((mOffset + centre) / mLineSpace) + 1);
        mLinePaint.setColor(Color.parseColor("#CCCCCC"));
        for (int step = firstStep; step <= lastStep; step++) {
            // The step whose offset equals mOffset lands exactly on the centre line.
            float x = centre + step * mLineSpace - mOffset;
            // Long ticks fall on every perCount-th step from minValue; with step 0.1 and perCount
            // 10 that is minValue, minValue + 1.0, and so on.
            boolean longTick = step % mPerCount == 0;
            canvas.drawLine(x, 0, x, height * (longTick ? 0.45f : 0.25f), mLinePaint);
            if (longTick) {
                // Trailing zeros are dropped, so 1.0 is labelled "1".
                String text = new BigDecimal(Float.toString(valueAt(step))).stripTrailingZeros().toPlainString();
                canvas.drawText(text, x, height * 0.85f, mTextPaint);
            }
        }
        // The centre marker is drawn last so that it lies over the ticks.
        mLinePaint.setColor(getResources().getColor(R.color.colorAccent));
        canvas.drawLine(centre, 0, centre, height * 0.6f, mLinePaint);
    }

    public interface OnValueChangedListener {
        void onValueChanged(float value);
    }
}
