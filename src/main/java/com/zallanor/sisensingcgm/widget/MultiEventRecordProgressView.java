/*
 * Draws a seven-row day chart of recorded events on a white background: alternating tinted bands,
 * a vertical label per row, hour labels every four hours, and one icon per event placed by time of
 * day and sorted into a row by its name. setValues stores the list, sizes the xPos and yPos arrays
 * to it and asks for a redraw. onDraw then paints the layers in a fixed order, and drawMark
 * records each icon's top-left corner at the event's list index. On a finger lift, onTouchEvent
 * hit-tests those corners, opens the popup for the first event hit and passes the whole list to
 * the listener.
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
import com.zallanor.sisensingcgm.widget.popup.easypop.EverywherePopup;

import java.util.ArrayList;
import java.util.List;

public class MultiEventRecordProgressView extends View {

    /**
     * Reset to the full view size at the start of every draw, and the bars, time axis and marks
     * all measure from it.
     */
    private final RectF mContentRect = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setValues replaces null with an empty list, so onTouchEvent can call isEmpty without a null
     * check.
     */
    private List<RecordEventEntity> recordEntityList = new ArrayList<>();
    /**
     * Top-left corners of the drawn icons, indexed like recordEntityList; setValues allocates them
     * for a non-null list and drawMark fills them during a draw.
     */
    private float[] xPos, yPos;
    /**
     * Size of the icon decoded most recently; each drawMark call overwrites it, so the hit test
     * uses one size for every event.
     */
    private float mBitmapWidth;
    private float mBitmapHeight;
    private OnClickEventListener listener;
    private BitmapFactory.Options options;

    public void setOnClickEventListener(OnClickEventListener listener) {
        this.listener = listener;
    }

    /**
     * Every constructor creates this.
     */
    private EverywherePopup mEverywherePopup;

    public interface OnClickEventListener {
        void onClickEvent(int x, int y, List<RecordEventEntity> mList);
    }

    public MultiEventRecordProgressView(Context context) {
        super(context);
        mEverywherePopup = EverywherePopup.create(getContext())
                .apply();
    }

    public MultiEventRecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEverywherePopup = EverywherePopup.create(getContext())
                .apply();
    }

    public MultiEventRecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEverywherePopup = EverywherePopup.create(getContext())
                .apply();
    }


    /**
     * A null list clears the chart but keeps the previous xPos and yPos arrays; a non-null list
     * gets fresh arrays of its size.
     */
    public void setValues(List<RecordEventEntity> recordEntityList) {
        this.recordEntityList = recordEntityList;
        if (recordEntityList == null) {
            this.recordEntityList = new ArrayList<>();
        } else {
            xPos = new float[recordEntityList.size()];
            yPos = new float[recordEntityList.size()];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints are reset every frame because initRect turns mPaint into a white fill and
        // initTimeAxis changes textPaint's size and colour.
        initPaint();
        initRect(canvas);
        initBar(canvas);
        // The left labels are drawn before initTimeAxis so they use the 28-pixel grey text from
        // initPaint, which the axis then overrides.
        initLeftLabel(canvas);
        initTimeAxis(canvas);
        if (recordEntityList != null && !recordEntityList.isEmpty()) {
            for (int i = 0; i < recordEntityList.size(); i++) {
                drawMark(canvas, recordEntityList.get(i), i);
            }
        }
    }

    private void initPaint() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(0.6f);
        mPaint.setColor(Color.parseColor("#55000000"));
        mPaint.setPathEffect(null);
        //底下的字
        textPaint.setTextSize(14 * 2);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.parseColor("#FF8E8E8E"));
    }

    private void initRect(Canvas canvas) {
        canvas.clipRect(0, 0, getWidth(), getHeight());
        mContentRect.set(0, 0, getWidth(), getHeight());
        //白色背景色
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(mContentRect, mPaint);
    }

    private void initBar(Canvas canvas) {
        // Bands start at the same x as the first hour label and stop 50 pixels short of the right
        // edge, so icon positions line up with the hours.
        float startX = Tools.dip2px(getContext(), 5) + 50;
        float stopX = mContentRect.right - 50;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Seven bands, each 67 pixels tall with 35-pixel gaps, give a 102-pixel pitch: 20-87,
        // 122-189, 224-291 and so on up to 632-699.
        float startY = mContentRect.top + 20;
        float stopY = startY + 67;
        paint.setColor(Color.parseColor("#EEFFF3"));
        canvas.drawRect(startX, startY, stopX, stopY, paint);

        //运动
        startY = stopY + 35;
        stopY = startY + 67;
        paint.setColor(Color.parseColor("#E9F8FD"));
        canvas.drawRect(startX, startY, stopX, stopY, paint);

        //用药
        startY = stopY + 35;
        stopY = startY + 67;
        paint.setColor(Color.parseColor("#EEFFF3"));
        canvas.drawRect(startX, startY, stopX, stopY, paint);

        //胰岛素
        startY = stopY + 35;
        stopY = startY + 67;
        paint.setColor(Color.parseColor("#E9F8FD"));
        canvas.drawRect(startX, startY, stopX, stopY, paint);

        //睡眠
        startY = stopY + 35;
        stopY = startY + 67;
        paint.setColor(Color.parseColor("#EEFFF3"));
        canvas.drawRect(startX, startY, stopX, stopY, paint);

        //状态
        startY = stopY + 35;
        stopY = startY + 67;
        paint.setColor(Color.parseColor("#E9F8FD"));
        canvas.drawRect(startX, startY, stopX, stopY, paint);

        //指血
        startY = stopY + 35;
        stopY = startY + 67;
        paint.setColor(Color.parseColor("#EEFFF3"));
        canvas.drawRect(startX, startY, stopX, stopY, paint);
    }

    //底部时间轴
    private void initTimeAxis(Canvas canvas) {
        float contentWidth = mContentRect.right;
        //偏移50，让事件类刚好可以画在垂直线上，偏移量可以自感调整
        float timeaxis_X = Tools.dip2px(getContext(), 5) + 50;
        // The span from the first label to 50 pixels short of the right edge is split into six
        // steps; if the start is 60 on a 1080-pixel view, each step is (1080 - 50 - 60) / 6 =
        // 161.67 pixels.
        float timeaxis_delta_X = (contentWidth - 50 - timeaxis_X) / 6;
        // The same value serves as the text baseline, so the hour labels sit at the very top of
        // the view.
        float timeaxis_Y = Tools.dip2px(getContext(), 5);

        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(18);
        canvas.drawText("00:00", timeaxis_X, timeaxis_Y, textPaint);
        canvas.drawText("04:00", timeaxis_X + timeaxis_delta_X * 1, timeaxis_Y, textPaint);
        canvas.drawText("08:00", timeaxis_X + timeaxis_delta_X * 2, timeaxis_Y, textPaint);
        canvas.drawText("12:00", timeaxis_X + timeaxis_delta_X * 3, timeaxis_Y, textPaint);
        canvas.drawText("16:00", timeaxis_X + timeaxis_delta_X * 4, timeaxis_Y, textPaint);
        canvas.drawText("20:00", timeaxis_X + timeaxis_delta_X * 5, timeaxis_Y, textPaint);
        //24:00时间由于屏幕限制，只能把当前时间刻画在屏幕宽度以内
        canvas.drawText("24:00", timeaxis_X + timeaxis_delta_X * 6 - 30, timeaxis_Y, textPaint);
    }

    //左边标签
    private void initLeftLabel(Canvas canvas) {
        float left = Tools.dip2px(getContext(), 5);
        Tools.dip2px(getContext(), 1);
        float startY = mContentRect.top + 10;
        float Y = getHeight();
        // Each row is one seventh of the height; the first character of a label sits near the
        // middle of its row, with small per-row nudges, and each following character goes about 30
        // pixels lower. For a 700-pixel view the rows are 100 tall, the first y3 is (100 - 10) / 2
        // = 45 and the second is 100 + 50 = 150.
        float y = Y / 7;
        float y3 = 0;

        //字位于一半位置
        float x = y * 1;
        float x1 = (x - startY) / 2;
        y3 = x1;
        canvas.drawText("饮", left, y3 + 5, textPaint);
        canvas.drawText("食", left, y3 + 35, textPaint);

        x1 = y / 2;
        y3 = x + x1;
        canvas.drawText("运", left, y3 - 5, textPaint);
        canvas.drawText("动", left, y3 + 25, textPaint);

        x1 = y / 2;
        y3 = y * 2 + x1;
        canvas.drawText("药", left, y3 - 5, textPaint);
        canvas.drawText("物", left, y3 + 25, textPaint);

        // The three-character label starts a third of the way down its row, not halfway, so all
        // three characters fit inside the row.
        x1 = (y / 3);
        y3 = y * 3 + x1;
        canvas.drawText("胰", left, y3 - 7, textPaint);
        canvas.drawText("岛", left, y3 + 23, textPaint);
        canvas.drawText("素", left, y3 + 53, textPaint);

        x1 = (y / 2);
        y3 = y * 4 + x1;
        canvas.drawText("睡", left, y3 - 7, textPaint);
        canvas.drawText("眠", left, y3 + 25, textPaint);

        x1 = (y / 2);
        y3 = y * 5 + x1;
        canvas.drawText("状", left, y3 - 10, textPaint);
        canvas.drawText("态", left, y3 + 25, textPaint);

        x1 = (y / 2);
        y3 = y * 6 + x1;
        canvas.drawText("指", left, y3 - 10, textPaint);
        canvas.drawText("血", left, y3 + 25, textPaint);
    }


    //左边小图标
    private void initLeftIcon(Canvas canvas) {
        float left = Tools.dip2px(getContext(), 0);
        float startY = mContentRect.top + 20;
        float Y = startY + 102;
        float Y1 = Y + 102;
        float Y2 = Y1 + 102;
        float Y3 = Y2 + 102;
        float Y4 = Y3 + 102;

        Bitmap bitmap;

        // With inDensity 1 and inTargetDensity 2, BitmapFactory scales each icon to twice its
        // stored size; they are then stacked at initBar's 102-pixel pitch.
        options = new BitmapFactory.Options();
        options.inDensity = 1;
        options.inTargetDensity = 2;

        //左边标签小图标
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_food_s, options);
        canvas.drawBitmap(bitmap, left, startY, textPaint);

        //运动
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sport_s, options);
        canvas.drawBitmap(bitmap, left, Y, textPaint);

        //用药
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_medicine_s, options);
        canvas.drawBitmap(bitmap, left, Y1, textPaint);

        //胰岛素
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_insulin_s, options);
        canvas.drawBitmap(bitmap, left, Y2, textPaint);

        //睡眠
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sleep_s, options);
        canvas.drawBitmap(bitmap, left, Y3, textPaint);

        //状态
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pump_s, options);
        canvas.drawBitmap(bitmap, left, Y4, textPaint);

        //指血
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_getup_s, options);
        canvas.drawBitmap(bitmap, left, Y4 + 102, textPaint);
    }

    private void drawMark(Canvas canvas, RecordEventEntity bean, int i) {
        canvas.save();
        // An icon's left edge is capped at x, the width minus 130, and its top at y, the full
        // height; _y is the height of one of the seven rows.
        float x = mContentRect.right - mContentRect.left - 130;
        float y = mContentRect.bottom - mContentRect.top;
        float _y = (mContentRect.bottom - mContentRect.top) / 7;
        float default_y = mContentRect.top + 10;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // substring(0, 10) needs a start time at least ten characters long that begins with the
        // date; adding midnight gives the start of that day.
        String end = bean.getStartTime().substring(0, 10) + " 00:00:00";
        long start = DateUtil.dateToTimestamp(end);
        // 事件在当天中所占的比例
        float x1 = (float) (DateUtil.dateToTimestamp0(bean.getStartTime()) - start) * 1 / 86400000;

        Bitmap bitmap = null;
        // 饮食
        float mPointX, mPointY;
        // The name picks both the icon and the row. The meal icon is centred at (_y - default_y) /
        // 2 to match the first label; the others are centred at k * _y + _y / 2.
        if (bean.getName().equals(EventRecordProgressView.EventName.MEAL.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_meal, options);
            mPointX = x1 * x + 80;
            float y3 = (1 * _y - default_y) / 2;
            mPointY = y3 - bitmap.getHeight() / 2.0f + 5;
        } else {
            if (bean.getName().equals(EventRecordProgressView.EventName.SPORT.getName())) {
                //运动
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sport, options);
                mPointX = x1 * x + 80;
                mPointY = 1 * _y + _y / 2 - bitmap.getHeight() / 2.0f;
            } else {
                if (bean.getName().equals(EventRecordProgressView.EventName.MEDICINE.getName())) {
                    //用药
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_medicine, options);
                    mPointX = x1 * x + 80;
                    mPointY = _y * 2 + _y / 2 - bitmap.getHeight() / 2.0f;
                } else {
                    if (bean.getName().equals(EventRecordProgressView.EventName.INSULIN.getName())) {
                        //胰岛素
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_insulin, options);
                        mPointX = x1 * x + 80;
                        mPointY = _y * 3 + _y / 2 - bitmap.getHeight() / 2.0f;
                    } else if (bean.getName().equals(EventRecordProgressView.EventName.SLEEP.getName())) {
                        //睡眠
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sleep, options);
                        mPointX = x1 * x + 80;
                        mPointY = _y * 4 + _y / 2 - bitmap.getHeight() / 2.0f;
                    } else if (bean.getName().equals(EventRecordProgressView.EventName.HEATH.getName())) {
                        //健康状态
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_health, options);
                        mPointX = x1 * x + 80;
                        mPointY = _y * 5 + _y / 2 - bitmap.getHeight() / 2.0f;
                    } else {
                        // Matching uses contains rather than equals, so any name that includes
                        // either figure name lands in the seventh row.
                        if (bean.getName().contains(EventRecordProgressView.EventName.FIGURE.getName()) || bean.getName().contains(EventRecordProgressView.EventName.FIGURE_CALIBRATION.getName())) {
                            //血糖
                            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sugar, options);
                            mPointX = x1 * x + 80;
                            mPointY = _y * 6 + _y / 2 - bitmap.getHeight() / 2.0f;
                        } else {
                            // A name that matches no category gets the health icon at row index 7,
                            // below the seventh row; the cap on mPointY then limits its top to the
                            // view height.
                            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_health, options);
                            mPointX = x1 * x + 80;
                            mPointY = _y * 7 + _y / 2 - bitmap.getHeight() / 2.0f;
                        }
                    }

                }
            }
        }
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();

        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;

        // mPointX is the icon's centre, and subtracting half the width gives its left edge, which
        // is capped so late-day icons stay inside the bands.
        float tempPointX = mPointX - bitmap.getWidth() / 2.0f;
        if (tempPointX > x) {
            tempPointX = x;
        }
        xPos[i] = tempPointX;

        if (mPointY > y) {
            mPointY = y;
        }
        yPos[i] = mPointY;

        canvas.drawBitmap(bitmap, tempPointX, mPointY, mPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates place the popup on screen; the view-local x and y are compared with the
        // stored icon corners.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // With view-local x and y, these checks reject a lift past the right or bottom
                // edge, for example after dragging off the view, yet the event is still consumed.
                if (getLeft() + x >= getRight()
                        || getTop() + y >= getBottom()) return true;


                if (!recordEntityList.isEmpty()) {
                    loop:
                    for (int i = 0; i < xPos.length; i++) {
                        // A hit box reaches one full icon size on each side of the stored top-left
                        // corner; where boxes overlap, the earliest list entry wins because the
                        // loop stops at the first match.
                        if (x > xPos[i] - mBitmapWidth && x < xPos[i] + mBitmapWidth) {

                            if (y > yPos[i] - mBitmapHeight && y < yPos[i] + mBitmapHeight) {
                                RecordEventEntity recordEventEntity = recordEntityList.get(i);
                                mEverywherePopup
                                        .showEverywhere(this, rawX, rawY)
                                        .setData(recordEventEntity);

                                if (listener != null) {
                                    listener.onClickEvent(rawX, rawY, recordEntityList);
                                }
                                break loop;
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the gesture on this view so
        // that ACTION_UP is delivered.
        return true;
    }
}
