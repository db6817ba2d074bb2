/*
 * Draws one rounded bar split into normal, high and low segments sized by three counts, prints
 * percentage labels over it and reports those percentages through an optional callback. The counts
 * come from the high, low and normal XML attributes or from setFloatList, which redraws. onDraw
 * moves the origin to the vertical middle and clips to a rounded rectangle. drawProgress then
 * paints the segments left to right and computes the percentages, which drawThreeIndex prints.
 * When all counts are zero a red notice text is drawn instead. measureWidth and measureHeight
 * supply default sizes when the parent does not fix them.
 */
package com.zallanor.sisensingcgm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.utils.utils.Tools;

/**
 * @describe:血糖达标率 3个指标 分段三色ProgressBar 正常，偏高，偏低
 */
public class GlucoseRateBar extends View {

    /**
     * ARGB defaults for the low, normal and high segments, used when the matching attribute is
     * absent.
     */
    private static final int DEFAULT_PROGRESS_LOW_COLOR = 0xFF126EE0;
    private static final int DEFAULT_PROGRESS_NORMAL_COLOR = 0xFF2DD29A;
    private static final int DEFAULT_PROGRESS_HIGH_COLOR = 0xFFFF8754;

    private static final int DEFAULT_PROGRESS_TEXT_COLOR = 0xFFFFFFFF;
    /**
     * Default text size in sp and bar heights in dp; getStyleAbleAttr converts them to pixels.
     */
    private static final int DEFAULT_PROGRESS_TEXT_SIZE = 10;
    private static final int DEFAULT_PROGRESS_LOW_HEIGHT = 10;
    private static final int DEFAULT_PROGRESS_NORMAL_HEIGHT = 10;
    private static final int DEFAULT_PROGRESS_HIGH_HEIGHT = 10;
    private static final int DEFAULT_PROGRESS_VIEW_WIDTH = 200;//默认3个进度条的总宽度（dp-->px）
    private static final int DEFAULT_PROGRESS_TEXT_OFFSET = 10;//默认文字与进度条的默认偏移量（dp-->px）

    private ThreeIndexCallback callback;
    /**
     * Filled by drawProgress on each draw and then printed by drawThreeIndex; they stay 0 until
     * the first draw with data.
     */
    private float normalRatePercent, lowRatePercent, highRatePercent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Eight radii, x and y for each of the four corners, all 27 px, used for the clipping path in
     * onDraw.
     */
    private final float[] rids = {27f,27f,27f,27f,27f,27f,27f,27f};
    private final Path path;
    /**
     * Raw counts whose share of their sum sets each segment's width and percentage.
     */
    private int LowCount;
    private int HighCount;
    private int NormalCount;
    private int HorizontalProgressLowColor;
    private int HorizontalProgressHighColor;
    private int HorizontalProgressNormalColor;
    private int HorizontalProgressTextColor;
    private int HorizontalProgressTextSize;
    private int HorizontalProgressLowHeight;
    private int HorizontalProgressHighHeight;
    private int HorizontalProgressNormalHeight;


    public void setThreeIndexCallback(ThreeIndexCallback callback) {
        this.callback = callback;
    }

    public GlucoseRateBar(Context context) {
        this(context, null);
    }

    public GlucoseRateBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so attributes are always read.
     */
    public GlucoseRateBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before the paint setup because the paint takes the text size and
        // colour from them.
        getStyleAbleAttr(attrs);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(HorizontalProgressTextSize);
        mPaint.setColor(HorizontalProgressTextColor);
        path = new Path();
    }

    /**
     * 获取xml中的自定义属性
     *
     * @param attrs
     */
    private void getStyleAbleAttr(AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every lookup below returns its
        // default.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomHorizontalProgressStyle);
        //正常颜色
        HorizontalProgressNormalColor = array.getColor(R.styleable.CustomHorizontalProgressStyle_progressColorNormal,
                DEFAULT_PROGRESS_NORMAL_COLOR);
        //偏高颜色
        HorizontalProgressHighColor = array.getColor(R.styleable.CustomHorizontalProgressStyle_progressColorHigh,
                DEFAULT_PROGRESS_HIGH_COLOR);
        //偏低颜色
        HorizontalProgressLowColor = array.getColor(R.styleable.CustomHorizontalProgressStyle_progressColorLow,
                DEFAULT_PROGRESS_LOW_COLOR);

        //偏高色高度
        HorizontalProgressHighHeight = (int) array.getDimension(R.styleable.CustomHorizontalProgressStyle_progressHeightHigh,
                dp2px(getContext(), DEFAULT_PROGRESS_HIGH_HEIGHT));
        //正常色高度
        HorizontalProgressNormalHeight = (int) array.getDimension(R.styleable.CustomHorizontalProgressStyle_progressHeightNormal,
                dp2px(getContext(), DEFAULT_PROGRESS_NORMAL_HEIGHT));
        //偏低色高度
        HorizontalProgressLowHeight = (int) array.getDimension(R.styleable.CustomHorizontalProgressStyle_progressHeightLow,
                dp2px(getContext(), DEFAULT_PROGRESS_LOW_HEIGHT));

        //文字颜色
        HorizontalProgressTextColor = array.getColor(R.styleable.CustomHorizontalProgressStyle_progressTextColor,
                DEFAULT_PROGRESS_TEXT_COLOR);
        //文字大小
        HorizontalProgressTextSize = (int) array.getDimension(R.styleable.CustomHorizontalProgressStyle_progressTextSize,
                sp2px(getContext(), DEFAULT_PROGRESS_TEXT_SIZE));

        // Counts default to 0, so without XML values or setFloatList the bar shows the notice
        // text.
        HighCount = array.getInteger(R.styleable.CustomHorizontalProgressStyle_high,0);
        LowCount = array.getInteger(R.styleable.CustomHorizontalProgressStyle_low,0);
        NormalCount = array.getInteger(R.styleable.CustomHorizontalProgressStyle_normal,0);

        array.recycle();
    }

    /**
     * 更新数据
     */
    public void setFloatList(int NorCount, int HigCount, int LowCount) {
        this.HighCount = HigCount;
        this.NormalCount = NorCount;
        this.LowCount = LowCount;
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        width = measureWidth(widthMeasureSpec);
        height = measureHeight(heightMeasureSpec);
        // Replaces the size set by super.onMeasure with the computed width and height.
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();//绘制前保存画布状态
            // From here y = 0 is the vertical middle, and bars run from paddingTop minus half
            // their height down to plus half their height.
            canvas.translate(0, getHeight() / 2);//设置原点位置

        float ftCount = NormalCount + HighCount + LowCount;
        if(ftCount == 0f){
            mPaint.setColor(Color.RED);
            // Since the origin is already shifted, the baseline lands 22 px above the view's
            // bottom, and with the default left alignment the text starts at the horizontal
            // centre.
            canvas.drawText("无数据", getWidth() / 2, getHeight() / 2 - 22, mPaint);
            // Restores before returning so the save above stays balanced.
            canvas.restore();//恢复画布状态
            return;
        }
        final float rate = ftCount;
        // Used both as the span that the counts are divided over and as the right x coordinate
        // where the bar ends.
        final float totalWidth = getWidth() - getPaddingLeft() - getPaddingRight();


        path.reset();
        // Clips to a rectangle with rounded corners of the high-bar height centred on the origin,
        // so the square segments drawn next get rounded outer ends.
        path.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop()-HorizontalProgressHighHeight/2, totalWidth, HorizontalProgressHighHeight/2), rids, Path.Direction.CW); canvas.clipPath(path);

        // Must come before drawThreeIndex, because drawProgress sets the three percentages it
        // prints.
        drawProgress(canvas, totalWidth,rate);
        drawThreeIndex(canvas, normalRatePercent, lowRatePercent, highRatePercent);

        canvas.restore();//恢复画布状态
    }

    /**
     * Example: normal 6, high 3, low 1 over width 200. Normal fills 0 to 120, high 105 to 195, low
     * 165 to 200. Each later segment starts 15 px inside the previous one and covers its overlap,
     * so the visible joins fall at 105 and 165.
     */
    private void drawProgress(Canvas canvas, float totalWidth, float rate) {
        //画正常色进度条
        float devide = NormalCount * 1f / rate * totalWidth;
        mPaint.setColor(HorizontalProgressNormalColor);
        mPaint.setStrokeWidth(HorizontalProgressNormalHeight);
        // Zero corner radius gives a plain rectangle; the rounding comes from the clip.
        canvas.drawRoundRect(new RectF(getPaddingLeft(), getPaddingTop()-HorizontalProgressNormalHeight/2, (int) devide, HorizontalProgressNormalHeight/2),0,0,mPaint);
        normalRatePercent = Tools.getd1point(NormalCount*100*1f / rate);
        lowRatePercent = Tools.getd1point(LowCount*100* 1f / rate);
        // High is the remainder of 100 after the other two, not computed from HighCount, so it
        // absorbs any rounding by Tools.getd1point. Example: 60 and 10 give 30.
        highRatePercent = Tools.getd1point(100 - normalRatePercent - lowRatePercent);
        if (callback != null) {
            //回调3个指标
            callback.threeIndex(normalRatePercent, lowRatePercent, highRatePercent);
        }
        mPaint.setTextSize(sp2px(getContext(), 10));
        mPaint.setColor(Color.WHITE);
        //画偏高色进度条
        float devide1 = HighCount* 1f / rate * totalWidth;
        // If normal takes the full width, nothing after it is drawn.
        if (devide < totalWidth) {
            mPaint.setColor(HorizontalProgressHighColor);
            mPaint.setStrokeWidth(HorizontalProgressHighHeight);
            // Runs from 15 px inside the normal segment to 15 px past its own share; the low
            // segment drawn later covers that extra part.
            canvas.drawRoundRect(new RectF(devide-15, getPaddingTop()-HorizontalProgressNormalHeight/2, devide + 15 + devide1, HorizontalProgressHighHeight/2),0,0,mPaint);
            mPaint.setTextSize(sp2px(getContext(), 10));
            mPaint.setColor(Color.WHITE);
            //画偏低进度条
            if ((devide + devide1) < totalWidth) {
                mPaint.setColor(HorizontalProgressLowColor);
                mPaint.setStrokeWidth(HorizontalProgressLowHeight);
                // Always extends to totalWidth, so it takes whatever width remains.
                canvas.drawRoundRect(new RectF((devide + devide1)-15, getPaddingTop()-HorizontalProgressNormalHeight/2, totalWidth, HorizontalProgressNormalHeight/2),0,0,mPaint);
                mPaint.setTextSize(sp2px(getContext(), 10));
                mPaint.setColor(Color.WHITE);
            }
        }
    }


    /**
     * 绘制3个指标文字
     *
     * @param canvas
     * @param normal
     * @param low
     * @param high
     */
    private void drawThreeIndex(Canvas canvas, float normal, float low, float high) {
        String norMal = "正常:" + normal + "%";
        String High = "偏高:" + high + "%";
        String Low = "偏低:" + low + "%";
        mPaint.setTextSize(HorizontalProgressTextSize);
        mPaint.setColor(Color.WHITE);
        // Labels start at 5%, 45% and 80% of the width, with the baseline 10 px below the middle.
        // Float concatenation prints values such as 60.0.
        canvas.drawText(norMal, getWidth() * 0.05f, 10, mPaint);
        canvas.drawText(High, getWidth() * 0.45f, 10, mPaint);
        canvas.drawText(Low, getWidth() * 0.8f, 10, mPaint);
    }

    /**
     * dp 2 px
     */
    public static int dp2px(Context context, float dpVal) {
        // Fractional pixels are truncated by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * sp 2 px
     */
    public static int sp2px(Context context, float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取宽度
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);

        int result = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = val;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                int defaultWidth = dp2px(getContext(), DEFAULT_PROGRESS_VIEW_WIDTH);
                // EXACTLY takes the given size. AT_MOST takes the smaller of 200 dp and the limit.
                // UNSPECIFIED takes 200 dp. Example: at density 2 the default is 400 px, so an
                // AT_MOST of 300 gives 300.
                result = mode == MeasureSpec.AT_MOST ? Math.min(defaultWidth, val) : defaultWidth;
                break;
        }
        return result;
    }

    /**
     * 获取高度
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);

        int result = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = val;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Text height uses the size mPaint holds at measure time: the attribute size from
                // the constructor, or a size left by the last draw. The default height is the
                // larger of this and the taller of the high and normal bar heights, plus vertical
                // padding; the low height is not part of it.
                float textHeight = (mPaint.descent() - mPaint.ascent());//文字高度
                //此高度为3个指标最高的高度+文字高度
                int defaultHeight = (int) Math.max(textHeight, Math.max(HorizontalProgressHighHeight,HorizontalProgressNormalHeight)) +
                        getPaddingTop() + getPaddingBottom();
                result = mode == MeasureSpec.AT_MOST ? Math.min(defaultHeight, val) : defaultHeight;
                break;
        }
        return result;
    }

    /**
     * 回调三个指标 正常 偏底，偏高
     */
    public interface ThreeIndexCallback {
        /**
         * Arguments arrive in the order normal, low, high.
         */
        void threeIndex(float normal, float low, float high);
    }
}
