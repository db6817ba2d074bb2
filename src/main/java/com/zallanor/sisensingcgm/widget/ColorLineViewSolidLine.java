/*
 * Draws a vertical level bar on a fixed 0-to-25 scale. onDraw computes the content area inside
 * small top and bottom offsets, draws six dashed white lines at the thresholds in yAxis1, fills
 * the seven bands they split the bar into with vertical gradients, then draws a white dot at the
 * current value. drawYLabels must run before drawGradientLine, because it stores each threshold's
 * y position in yPosArray and the bands read those positions. setValue stores the value and asks
 * for a redraw.
 */
package com.zallanor.sisensingcgm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * The Paint, Path and RectF fields are reused on every draw, and each draw method sets up its own
 * paint before using it.
 */
public class ColorLineViewSolidLine extends View {

    private final int mOffSetLeft = 0;
    private final int mOffSetRight = 0;
    private final int mOffSetTop = 5;
    private final int mOffSetBottom = 5;
    private final RectF mContentRect = new RectF();
    private final RectF rectF = new RectF();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gradient = new Paint();
    private final Paint mCursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private float mColorLineHeight = 0;
    private float xPosL, xPosR;
    private int colorRed_danger = Color.parseColor("#EA3E33");
    private int colorOrange_veryHighLow = Color.parseColor("#F29D32");
    private int colorYellow_highLow = Color.parseColor("#ECE82C");
    private int colorGreen_normal = Color.parseColor("#5DB74B");

    /**
     * Thresholds run from the top of the scale down. Each one is mapped to a y position by the
     * same 0-to-25 formula as the cursor, and the final 0 marks the bottom edge of the content
     * area.
     */
    private final float[] yAxis1 = {22.2f, 13.9f, 10, 3.9f, 3.3f, 2.8f, 0f};
    /**
     * Filled by drawYLabels on each draw and read by drawGradientLine. Index i holds the y of
     * yAxis1[i], so the values grow down the view.
     */
    private final float[] yPosArray = new float[7];
    private float value = 0;

    public ColorLineViewSolidLine(Context context) {
        super(context);
    }

    public ColorLineViewSolidLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorLineViewSolidLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values outside 0 to 23 are accepted here, because drawCursor clamps them when it draws.
     */
    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // The content area is recomputed from the current size on every draw, so a resize is
        // picked up on the next frame.
        mContentRect.set(mOffSetLeft, mOffSetTop, getWidth() - mOffSetRight, getHeight() - mOffSetBottom);
        mColorLineHeight = mContentRect.bottom-mContentRect.top;
        xPosL = mContentRect.left;
        xPosR = mContentRect.right;

        // Must come first: it fills yPosArray, which the band drawing below depends on.
        drawYLabels(canvas);
        drawGradientLine(canvas);

        drawCursor(value, canvas);
    }

    private void drawYLabels(Canvas canvas) {
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(1.6f);
        PathEffect pathEffect = new DashPathEffect(new float[] {3, 4}, 1);
        textPaint.setPathEffect(pathEffect);
        textPaint.setTextSize(20f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        // The lines are inset 15 px from each side, the same inset the bands use in
        // drawGradientLine.
        float xPosL = this.xPosL + 15;
        float xPosR = this.xPosR - 15;
        for (int i = 0; i < 7; i++) {
            // Maps a value to a fraction from the top of a 25-unit scale. For example, with a
            // content height of 90, a value of 10 gives 90 * 15 / 25 + 5 = 59.
            float yPos = (25 - yAxis1[i]) / 25;
            float yPos2 = mColorLineHeight * yPos + mOffSetTop;
            yPosArray[i] = yPos2;
            // Index 6 is the value 0, whose y is the content bottom, so no line is drawn there.
            // Its position is still stored, because the lowest band ends at it.
            if (i < 6 ) {
                canvas.drawLine(xPosL, yPos2, xPosR, yPos2, textPaint);
            }
        }
    }

    private void drawGradientLine(Canvas canvas) {
        gradient.setStyle(Paint.Style.FILL);
        gradient.setStrokeCap(Paint.Cap.ROUND);
        gradient.setColor(Color.BLACK);
        gradient.setAntiAlias(true);
        float xPosL = this.xPosL + 15;
        float xPosR = this.xPosR - 15;
        //红 橙 黄 绿 橙 红
        path.addRect(new RectF(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.bottom), Path.Direction.CW);
        // This clip stays on the canvas for the rest of the frame, so the cursor drawn later is
        // clipped to the content rectangle too.
        canvas.clipPath(path);
        //高
        gradient.setShader(new LinearGradient(xPosL, mContentRect.top, xPosL, yPosArray[0], new int[]{Color.parseColor("#D06042"), Color.parseColor("#FF0000")}, null, Shader.TileMode.MIRROR));
        rectF.left = xPosL;
        rectF.top = mContentRect.top;
        rectF.right = xPosR;
        // Each band stops 0.7 px before its threshold and the next band starts 0.7 px after it.
        // This leaves a 1.4 px gap where the dashed line drawn earlier shows through.
        rectF.bottom = yPosArray[0]-0.7f;
        // Reset empties the path that was just used for clipping, so only the rounded band below
        // gets filled.
        path.reset();
        // Radii come in x,y pairs, clockwise from top-left, so only the two top corners are
        // rounded, with radius 25.
        float[] radii = {25, 25, 25, 25, 0, 0, 0, 0};
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, gradient);
        //非常高
        gradient.setShader(new LinearGradient(xPosL, yPosArray[0], xPosL, yPosArray[1], new int[]{Color.parseColor("#EA8245"), Color.parseColor("#F2CB32")}, null, Shader.TileMode.MIRROR));
        rectF.left = xPosL;
        rectF.top = yPosArray[0]+0.7f;
        rectF.right = xPosR;
        rectF.bottom = yPosArray[1]-0.7f;
        // The five middle bands are plain rectangles; only the top and bottom bands have rounded
        // corners.
        canvas.drawRect(rectF, gradient);
        //稍高
        gradient.setShader(new LinearGradient(xPosL, yPosArray[1], xPosL, yPosArray[2], new int[]{Color.parseColor("#ECE82C"), Color.parseColor("#C1EC2C")}, null, Shader.TileMode.MIRROR));
        rectF.left = xPosL;
        rectF.top = yPosArray[1]+0.7f;
        rectF.right = xPosR;
        rectF.bottom = yPosArray[2]-0.7f;
        canvas.drawRect(rectF, gradient);
        //正常
        gradient.setShader(new LinearGradient(xPosL, yPosArray[2], xPosL, yPosArray[3], new int[]{Color.parseColor("#ABEA45"), Color.parseColor("#48EA45"), Color.parseColor("#45EA98")}, null, Shader.TileMode.MIRROR));
        rectF.left = xPosL;
        rectF.top = yPosArray[2]+0.7f;
        rectF.right = xPosR;
        rectF.bottom = yPosArray[3]-0.7f;
        canvas.drawRect(rectF, gradient);
        //稍低
        gradient.setShader(new LinearGradient(xPosL, yPosArray[3], xPosL, yPosArray[4], new int[]{Color.parseColor("#ECE82C"), Color.parseColor("#C1EC2C")}, null, Shader.TileMode.MIRROR));
        rectF.left = xPosL;
        rectF.top = yPosArray[3]+0.7f;
        rectF.right = xPosR;
        rectF.bottom = yPosArray[4]-0.7f;
        canvas.drawRect(rectF, gradient);

        //非常低
        gradient.setShader(new LinearGradient(xPosL, yPosArray[4], xPosL, yPosArray[5], new int[]{Color.parseColor("#EA8245"), Color.parseColor("#EAB245")}, null, Shader.TileMode.MIRROR));
        rectF.left = xPosL;
        rectF.top = yPosArray[4]+0.7f;
        rectF.right = xPosR;
        rectF.bottom = yPosArray[5]-0.7f;
        canvas.drawRect(rectF, gradient);

        //低
        gradient.setShader(new LinearGradient(xPosL, yPosArray[5], xPosL, yPosArray[6], new int[]{Color.parseColor("#FF0000"), Color.parseColor("#D06042")}, null, Shader.TileMode.MIRROR));
        rectF.left = xPosL;
        rectF.top = yPosArray[5]+0.7f;
        rectF.right = xPosR;
        rectF.bottom = yPosArray[6]-0.7f;
        path.reset();
        // Only the bottom-right and bottom-left corners are rounded, with radius 50, giving the
        // bar a rounded lower end.
        float[] radii2 = {0, 0, 0, 0, 50, 50, 50, 50};
        path.addRoundRect(rectF, radii2, Path.Direction.CW);
        canvas.drawPath(path, gradient);
    }

    private void drawCursor(float value, Canvas canvas) {
        // Clamping keeps the dot on the bar: -3 is drawn at 0, and 30 at 23.
        if (value < 0) {
            value = 0;
        }
        if (value > 23) {
            value = 23;
        }
        // This equals the content height used for the threshold lines, so the dot lines up with
        // them. For example, a value of 10 lands on the third line.
        float mAllDimension = getHeight()-mOffSetTop-mOffSetBottom;
        // For example, with a view height of 100 and a value of 23, top = 90 * 2 / 25 + 5 = 12.2.
        float top = mAllDimension*((25-value)/25) + mOffSetTop;
        mCursorPaint.setStyle(Paint.Style.FILL);
        mCursorPaint.setColor(Color.WHITE);
        mCursorPaint.setStrokeWidth(3.5f);
        mCursorPaint.setAntiAlias(true);
        // This is half the distance between the content edges. With a left offset of zero, that is
        // the horizontal centre.
        float xPosR = (this.xPosR - this.xPosL) / 2;
        // The paint style is FILL, so the dot is a solid circle of radius 8.5 and the stroke width
        // does not change its size.
        canvas.drawCircle(xPosR, top, 8.5f, mCursorPaint);

    }
}
