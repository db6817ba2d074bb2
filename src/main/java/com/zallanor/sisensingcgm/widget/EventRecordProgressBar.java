/*
 * Draws one recorded event on a 24-hour bar and opens a popup with that event when its icon is
 * tapped. setValues must run before the first draw, because onDraw reads the entity's start time.
 * Each draw resets the shared paints, fills the background, paints the bar and optional hour
 * labels, then either just the type icon at the left (start time "0") or, via drawMark, a marker
 * placed by time of day. drawMark stores the marker's corner and size in fields that onTouchEvent
 * later reads for hit testing. The popup is created in the two-argument constructor or on the
 * first hit.
 */
package com.zallanor.sisensingcgm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.Tools;
import com.zallanor.sisensingcgm.widget.EventRecordProgressView.EventName;
import com.zallanor.sisensingcgm.widget.popup.easypop.EverywherePopup;

public class EventRecordProgressBar extends View {
    /**
     * Dereferenced in onDraw, so it must be set through setValues before the view first draws.
     */
    private RecordEventEntity entity;
    private final RectF mContentRect = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * One-slot arrays holding the top-left corner of the marker drawn by drawMark; onTouchEvent
     * tests taps against them.
     */
    private float[] xPos;
    private float[] yPos;
    private boolean isShowTime;
    private OnClickEventListener listener;

    /**
     * 图标宽高
     */
    private float mBitmapWidth;
    /**
     * Both sizes are written only by drawMark and serve as the hit-box half-width and half-height
     * in onTouchEvent.
     */
    private float mBitmapHeight;

    private EverywherePopup mEverywherePopup;

    public EventRecordProgressBar(Context context) {
        super(context);
    }

    public EventRecordProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor creates the popup that onTouchEvent shows. Views built with the
        // other constructors create it on the first tap.
        mEverywherePopup = EverywherePopup.create(getContext())
                .apply();
    }

    public EventRecordProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EventRecordProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Fresh arrays reset the recorded marker corner to (0,0) until the next drawMark; invalidate
     * schedules the redraw.
     */
    public void setValues(RecordEventEntity entity) {
        this.entity = entity;
        xPos = new float[1];
        yPos = new float[1];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: initPaint resets paints that initRect and initTimeAxis change, and
        // initRect fills mContentRect, which the later steps read.
        initPaint();
        initRect(canvas);
        initBar(canvas);

        if (isShowTime){
            initTimeAxis(canvas);
        }

        // A start time of "0" gets only the left icon with no marker, so drawMark doesn't run and
        // the hit-test fields keep their earlier values (zero before any drawMark).
        if (entity.getStartTime().equals("0")) {
            initStartIcon(canvas, entity);
        } else {
            drawMark(canvas, entity, 0);
        }


    }

    /**
     * Reapplied on every draw because initRect switches mPaint to a white fill and initTimeAxis
     * changes textPaint's size and color.
     */
    private void initPaint() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(.6f);//曲线的粗细
        mPaint.setColor(Color.parseColor("#55000000"));
        mPaint.setPathEffect(null);
        textPaint.setTextSize(28);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);//加粗
        textPaint.setColor(Color.parseColor("#FF8E8E8E"));
    }

    /**
     * 背景
     */
    private void initRect(Canvas canvas) {
        // Clips to the view and fills it white, erasing the previous frame.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        mContentRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(mContentRect, mPaint);

    }

    /**
     * 进度条
     */
    private void initBar(Canvas canvas) {
        // On a 1080-px-wide view at density 3 the bar runs from x = 50+15 = 65 to 1030, from y =
        // 20 to 87; "width" holds the right edge.
        float left = 50 + Tools.dip2px(getContext(), 5);
        float width = mContentRect.right - 50;
        Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float top = mContentRect.top + 20;
        barPaint.setColor(Color.parseColor("#EEFFF3"));
        canvas.drawRect(left, top, width, top + 67, barPaint);//画矩形

    }

    /**
     * 左侧icon
     */
    private void initLeftIcon(Canvas canvas, int sourceId) {
        // dp
        float left = Tools.dip2px(getContext(), 0);
        float top = mContentRect.top + 20;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inDensity 1 and inTargetDensity 2, BitmapFactory scales the decoded icon to twice
        // its pixel size.
        options.inDensity = 1; // 以mdpi为基点
        options.inTargetDensity = 2;//以mdpi为基点，设置需要缩放到相同宽高的倍数
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), sourceId, options);
        canvas.drawBitmap(bitmap, left, top, textPaint);
    }


    /**
     * 文字
     */
    private void initTimeAxis(Canvas canvas) {
        // Splits the bar span into six 4-hour steps; for the 1080-px example, (1030-65)/6 ≈ 160.8
        // px apart.
        float left =Tools.dip2px(getContext(), 5) + 50;//距离左边距
        float barStartX = left;//开始位置
        float width = mContentRect.right - 50;//距离右边距
        float textSpace = (width - barStartX) / 6;//平分
        float textH = Tools.dip2px(getContext(), 5);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(18);
        canvas.drawText("00:00", barStartX, textH, textPaint);
        barStartX += textSpace;//依次递增
        canvas.drawText("04:00", barStartX, textH, textPaint);
        barStartX += textSpace;
        canvas.drawText("08:00", barStartX, textH, textPaint);
        barStartX += textSpace;
        canvas.drawText("12:00", barStartX, textH, textPaint);
        barStartX += textSpace;
        canvas.drawText("16:00", barStartX, textH, textPaint);
        barStartX += textSpace;
        canvas.drawText("20:00", barStartX, textH, textPaint);
        barStartX += textSpace;
        // The last label is shifted 30 px left so it ends near the bar's right edge instead of
        // starting there.
        canvas.drawText("24:00", barStartX - 30, textH, textPaint);
    }

    private void drawMark(Canvas canvas, RecordEventEntity entity, int index) {
        float offset = 0;
        canvas.save();//保存图层
        float left = 80;
        float width = mContentRect.right - mContentRect.left - 50 - left;
        float right = mContentRect.bottom;
        float bottom = mContentRect.top;
        float top = mContentRect.bottom;
        float mContentHeight = mContentRect.top;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;

        // Midnight of the start date is subtracted from the full start time, giving milliseconds
        // since midnight; this relies on the first 10 characters being the date part DateUtil
        // parses.
        long startTimeStamp = DateUtil.dateToTimestamp(entity.getStartTime().substring(0, 10) + " 00:00:00");
        long currentStampTime = DateUtil.dateToTimestamp0(entity.getStartTime()) - startTimeStamp;
        // Fraction of the day: a 06:00 start gives 21,600,000 / 86,400,000 = 0.25.
        float posXScale = currentStampTime * 1f / (24 * 60 * 60 * 1000);
        float posXRun = posXScale * width;


        float mBarTop = mContentRect.top;
        float mStyleLineLeft = width;
        // Marker x before centring: with a 1080-px view the track width is 1080-50-80 = 950, so
        // 06:00 gives 0.25×950 + 80 = 317.5.
        float mStyleLineWidth = posXRun + 80;

        // The first matching branch wins; most types compare names exactly, but the finger-stick
        // types match on contains.
        if (entity.getName().equals(EventName.MEAL.getName())) {//餐
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_meal, options);
            initLeftIcon(canvas, R.mipmap.icon_food_s);
        } else if (entity.getName().equals(EventName.SPORT.getName())) {//能量
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sport, options);
            initLeftIcon(canvas, R.mipmap.icon_sport_s);
        } else if (entity.getName().equals(EventName.MEDICINE.getName())) {//药
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_medicine, options);
            initLeftIcon(canvas, R.mipmap.icon_medicine_s);
        } else if (entity.getName().equals(EventName.INSULIN.getName())) {//胰岛素
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_insulin, options);
            initLeftIcon(canvas, R.mipmap.icon_insulin_s);
        } else if (entity.getName().equals(EventName.SLEEP.getName())) {//睡眠
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sleep, options);
            initLeftIcon(canvas, R.mipmap.icon_sleep_s);
        } else if (entity.getName().equals(EventName.HEATH.getName())) {//健康
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_health, options);
            initLeftIcon(canvas, R.mipmap.icon_health_s);
        } else if (entity.getName().contains(EventName.FIGURE.getName()) || entity.getName().contains(EventName.FIGURE_CALIBRATION.getName())) {//手指
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sugar, options);
            float left1 = Tools.dip2px(getContext(), 0);
            float top1 = mContentRect.top + 20;
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sugar, options1), left1, top1, textPaint);
        }  else if (entity.getName().equals(EventName.WAKEUP.getName())) {//起床
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behvior_getup, options);
            initLeftIcon(canvas, R.mipmap.icon_getup_s);
        } else if (entity.getName().equals(EventName.PUMP.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_pump, options);
            initLeftIcon(canvas, R.mipmap.icon_pump_s);
        } else {
            // Any unmatched name gets the health marker and no left icon.
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_health, options); //健康
            offset = bitmap.getHeight();
        }
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();

        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;

        float drawLeft = mStyleLineWidth - bitmap.getWidth() / 2F;
        // Caps the marker's left edge at the view width minus 50.
        if (drawLeft > width + left) {
            drawLeft = width + left;
        }
        // Records the drawn corner for onTouchEvent; index 0 is the only slot that setValues
        // allocates.
        xPos[index] = drawLeft;
        yPos[index] = mContentRect.top + 25;
        canvas.drawBitmap(bitmap, drawLeft, mContentRect.top + 25,
                mPaint);//画事件的icon
        canvas.restore();
    }


    private void initStartIcon(Canvas canvas, RecordEventEntity entity) {

        // Uses the same name-to-icon mapping as drawMark but draws no marker; unmatched names draw
        // nothing.
        if (entity.getName().equals(EventName.MEAL.getName())) {//餐

            initLeftIcon(canvas, R.mipmap.icon_food_s);
        } else if (entity.getName().equals(EventName.SPORT.getName())) {//能量

            initLeftIcon(canvas, R.mipmap.icon_sport_s);
        } else if (entity.getName().equals(EventName.MEDICINE.getName())) {//药

            initLeftIcon(canvas, R.mipmap.icon_medicine_s);
        } else if (entity.getName().equals(EventName.INSULIN.getName())) {//胰岛素

            initLeftIcon(canvas, R.mipmap.icon_insulin_s);
        } else if (entity.getName().equals(EventName.SLEEP.getName())) {//睡眠

            initLeftIcon(canvas, R.mipmap.icon_sleep_s);
        } else if (entity.getName().equals(EventName.HEATH.getName())) {//健康

            initLeftIcon(canvas, R.mipmap.icon_health_s);
        } else if (entity.getName().contains(EventName.FIGURE.getName()) || entity.getName().contains(EventName.FIGURE_CALIBRATION.getName())) {//手指
            float left1 = Tools.dip2px(getContext(), 0);
            float top1 = mContentRect.top + 20;
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sugar, options1);
            canvas.drawBitmap(bitmap1, left1, top1, textPaint);
        }  else if (entity.getName().equals(EventName.WAKEUP.getName())) {//起床
            initLeftIcon(canvas, R.mipmap.icon_getup_s);
        } else if (entity.getName().equals(EventName.PUMP.getName())) {
            initLeftIcon(canvas, R.mipmap.icon_pump_s);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // View-local coordinates for hit testing; the raw screen coordinates below position the
        // popup.
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        int ScreenX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
        int ScreenY = (int) event.getRawY();

        // Only the finger-up action is handled; the unconditional true return below is what makes
        // it arrive.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Adding getLeft/getTop and comparing with getRight/getBottom checks that the tap is
            // less than the view's width from its left and less than its height from its top.
            if (getLeft() + touchX < getRight() && getTop() + touchY < getBottom()) {
                if (entity != null) {
                    for (int i = 0; i < xPos.length; i++) {
                        float x = xPos[i];
                        float y = yPos[i];
                        // The box reaches one icon width and height on each side of the recorded
                        // corner, so it covers the icon plus an equal margin to its left and
                        // above.
                        if (touchX > (x - mBitmapWidth) && touchX < (x + mBitmapWidth) && touchY > (y - mBitmapHeight) && touchY < (y + mBitmapHeight)) {
                            if (mEverywherePopup == null) {
                                mEverywherePopup = EverywherePopup.create(getContext())
                                        .apply();
                            }
                            // The popup opens at the tap's screen position and receives the whole
                            // entity.
                            mEverywherePopup.showEverywhere(this, ScreenX, ScreenY).setData(entity);
                            return true;
                        }
                    }
                }
            }
        }
        // Returning true for every action consumes ACTION_DOWN, which Android requires before it
        // delivers the later ACTION_UP to this view.
        return true;
    }

    public boolean isShowTime() {
        return isShowTime;
    }

    /**
     * Doesn't invalidate; the change appears on the next draw.
     */
    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    public interface OnClickEventListener {
        /**
         * 选中事件的回调
         *
         * @param x 当前点击的x坐标
         * @param y 当前点击的y坐标
         */
        void onClickEvent(int x, int y, RecordEventEntity event);
    }
}
