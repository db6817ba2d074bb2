/*
 * Draws a one-row timeline strip: a light grey box with a border, three pairs of vertical lines
 * with centred meal labels when a full day is shown, and a 44-pixel icon for each event placed by
 * its hour and minute. denominator sets how many minutes the width covers; below a full day the
 * strip shows only the last part of the day. setValues stores the list and redraws, and any finger
 * lift inside the view passes the whole list to the listener.
 */
package com.zallanor.sisensingcgm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MultiProgressView extends View {

    private final RectF mContentRect = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only the two-argument constructor sets the four offsets; the others leave them at 0, and
     * onDraw insets the content rect by them.
     */
    private int mOffSetLeft;
    private int mOffSetTop;
    private List<RecordEventEntity> recordEntityList = new ArrayList<>();
    /**
     * Minutes covered by the width, 1440 (a whole day) by default; the meal lines appear only
     * while it equals exactly 1440.
     */
    private float denominator = 24 * 60;
    private int mOffSetRight;
    private int mOffSetBottom;
    private final String afterBreakfast = "早餐后";
    private final String afterLunch = "午餐后";
    private final String afterDinner = "晚餐后";
    private OnClickEventListener listener;

    public void setOnClickEventListener(OnClickEventListener listener) {
        this.listener = listener;
    }


    public void setDenominator(float denominator) {
        this.denominator = denominator;
    }

    public interface OnClickEventListener {
        void onClickEvent(List<RecordEventEntity> mList);
    }

    public MultiProgressView(Context context) {
        super(context);
    }

    public MultiProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOffSetLeft = Tools.dip2px(context, 0);
        mOffSetRight = Tools.dip2px(context, 0);
        mOffSetTop = Tools.dip2px(context, 0);
        mOffSetBottom = Tools.dip2px(context, 0);
    }

    public MultiProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setValues(List<RecordEventEntity> recordEntityList) {
        this.recordEntityList = recordEntityList;
        if (recordEntityList == null) {
            this.recordEntityList = new ArrayList<>();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getWidth();
        int mHeight = getHeight();

        canvas.clipRect(0, 0, mWidth, mHeight);
        mPaint.setStrokeWidth(2.5f);
        mPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setTextSize(22);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_black_text));
        mContentRect.set(mOffSetLeft, mOffSetTop, getWidth() - mOffSetRight,
                getHeight() - mOffSetBottom);
        canvas.drawRect(mContentRect, mPaint);
        mPaint.setColor(Color.parseColor("#EBEBEB"));
        // draw 4 line
        canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.top, mPaint);
        canvas.drawLine(mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom, mPaint);
        canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom, mPaint);
        canvas.drawLine(mContentRect.right, mContentRect.top, mContentRect.right, mContentRect.bottom, mPaint);

        //draw 3 meal line
        if (denominator == 24 * 60) {
            // All three labels share one baseline, a quarter of the way down the rect plus 5
            // pixels.
            float y = mContentRect.bottom / 4 + 5;

            // Lines sit at fixed fractions of the right edge; with a right edge of 1200 the
            // breakfast pair falls at 350 and 500, and each label is centred by adding half of the
            // gap left after its measured width.
            float breakfast_x = mContentRect.right * 0.29166666f;
            canvas.drawLine(breakfast_x, mContentRect.top, breakfast_x, mContentRect.bottom, mPaint);
            float breakfast_x1 = mContentRect.right * 0.41666666f;
            canvas.drawLine(breakfast_x1, mContentRect.top, breakfast_x1, mContentRect.bottom, mPaint);
            canvas.drawText(afterBreakfast, breakfast_x + (breakfast_x1 - breakfast_x - textPaint.measureText(afterBreakfast)) / 2, y, textPaint);


            float lunch_x = mContentRect.right * 0.5f;
            canvas.drawLine(lunch_x, mContentRect.top, lunch_x, mContentRect.bottom, mPaint);
            float lunch_x1 = mContentRect.right * 0.625f;
            canvas.drawLine(lunch_x1, mContentRect.top, lunch_x1, mContentRect.bottom, mPaint);
            canvas.drawText(afterLunch, lunch_x + (lunch_x1 - lunch_x - textPaint.measureText(afterLunch)) / 2, y, textPaint);

            float dinner_x = mContentRect.right * 0.7083333f;
            canvas.drawLine(dinner_x, mContentRect.top, dinner_x, mContentRect.bottom, mPaint);
            float dinner_x1 = mContentRect.right * 0.8333333f;
            canvas.drawLine(dinner_x1, mContentRect.top, dinner_x1, mContentRect.bottom, mPaint);
            canvas.drawText(afterDinner, dinner_x + (dinner_x1 - dinner_x - textPaint.measureText(afterDinner)) / 2, y, textPaint);
        }
        // Icons are drawn after the meal lines so they appear on top.
        for (int i = 0; i < recordEntityList.size(); i++) {
            RecordEventEntity recordEventEntity = recordEntityList.get(i);
            drawCursor(canvas, recordEventEntity);
        }
    }

    private void drawCursor(Canvas canvas, RecordEventEntity bean) {
        if (bean == null) return;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        String s = bean.getStartTime();
        // Hour and minute come from formatting the parsed timestamp, so only the time of day
        // counts and the date is ignored.
        long time = DateUtil.dateToTimestamp0(s);
        int mHour = Integer.parseInt(DateUtil.timestampToDate(time, "HH"));
        int mMinute = Integer.parseInt(DateUtil.timestampToDate(time, "mm"));
        Bitmap bitmap;
        // Names are compared with string resources for the current locale; names that match none
        // of them fall back to the meal icon.
        if (bean.getName().equals(getContext().getString(R.string.blood))) {
            //血糖
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xietangtao, options);
        } else if (bean.getName().equals(getContext().getString(R.string.insulin))) {
            //胰岛素
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_insulin, options);
        } else if (bean.getName().equals(getContext().getString(R.string.diet))) {
            //饮食
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_meal, options);
        } else if (bean.getName().equals(getContext().getString(R.string.sport))) {
            //运动
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sport, options);
        } else if (bean.getName().equals(getContext().getString(R.string.medicine))) {
            //用药
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_medicine, options);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_meal, options);
        }
        // Every icon is scaled to 44 by 44 pixels, and scaleImage recycles the decoded original.
        bitmap = scaleImage(bitmap, 44, 44);
        mPaint.setColor(Color.WHITE);
        float currentTime = mHour * 60 + mMinute;
        // For a full day, a 12:00 event sits at 720 / 1440 = 0.5 of the right edge. A shorter
        // window ends at the end of the day: with denominator 360, a 20:00 event gives (1200 -
        // 1080) / 360, a third of the way across, and events before 18:00 get a negative x.
        float cursor_x = currentTime / denominator * mContentRect.right;
        if (denominator < 24 * 60) {
            cursor_x = (currentTime - (24 * 60 - denominator)) / denominator * mContentRect.right;
        }

        // The cap keeps the icon's right edge inside the content rect for events at the very end
        // of the span.
        if (cursor_x > mContentRect.right - bitmap.getWidth()) {
            cursor_x = mContentRect.right - bitmap.getWidth();
        }
        // Vertically the icon is centred between 0 and the rect's bottom, then moved 12 pixels
        // down.
        canvas.drawBitmap(bitmap, cursor_x, (mContentRect.bottom - bitmap.getHeight()) / 2 + 12, mPaint);
    }

    /**
     * Builds a resized copy through a scale matrix with filtering on, returns null for a null
     * input and recycles the source, so callers must not use org afterwards.
     */
    private static Bitmap scaleImage(Bitmap org, int newWidth, int newHeight) {
        if (org == null) {
            return null;
        }
        int width = org.getWidth();
        int height = org.getHeight();
        Matrix matrix = new Matrix();
        // Width and height are scaled separately, so the aspect ratio is not kept: a 66 by 88
        // source becomes 44 by 44 with factors 0.667 and 0.5.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);// 利用matrix.postScale方法设置缩放比例
        Bitmap newbm = android.graphics.Bitmap.createBitmap(org, 0, 0, width, height, matrix, true);
        if (org != null & !org.isRecycled()) {
            org.recycle();
        }
        return newbm;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Lifts past the right or bottom edge are ignored; any other lift reports the
                // whole list rather than a single event.
                if (getLeft() + x >= getRight()
                        || getTop() + y >= getBottom()) return true;

                if (listener != null && recordEntityList != null) {
                    listener.onClickEvent(recordEntityList);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }
        // Consuming every action, ACTION_DOWN included, is what lets ACTION_UP reach this method.
        return true;
    }
}
