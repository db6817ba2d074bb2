/*
 * Draws a horizontal strip of event icons placed along a time range and opens a popup for the icon
 * under a tap. setTimeMills sets the range start and span, and setValues supplies the events and
 * sizes xPos to match. onDraw then calls drawCursor for each event, which picks an icon by event
 * name, scales it to 44 px, places it in proportion to the event's start time and stores its left
 * edge in xPos. onTouchEvent reads xPos and mBitmapWidth when the finger lifts, so a tap is
 * matched against the most recent draw.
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
import com.zallanor.sisensingcgm.widget.popup.easypop.EverywherePopup;

import java.util.ArrayList;
import java.util.List;

public class EventRecordProgressView extends View {

    private final RectF mContentRect = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Insets of the content rectangle from the view edges; the two-argument constructor sets all
     * of them to 0 dp, so the rectangle fills the view.
     */
    private int mOffSetLeft;
    private int mOffSetRight;
    private int mOffSetTop;
    private int mOffSetBottom;
    private long startTimeMills;
    private long endTimeMills;
    /**
     * Range length in milliseconds as a float. drawCursor divides each event's offset by it, so
     * setTimeMills must run before drawing, with an end later than the start.
     */
    private float denominator;
    private List<RecordEventEntity> recordEntityList = new ArrayList<>();
    private OnClickEventListener listener;
    private EverywherePopup mEverywherePopup;
    private Bitmap bitmap;
    private BitmapFactory.Options options;
    /**
     * Width of the last scaled icon (44 px). onTouchEvent uses it as the hit distance on either
     * side of each stored x.
     */
    private float mBitmapWidth;
    /**
     * One slot per entry of recordEntityList, at the same index, so a hit index in onTouchEvent
     * selects the matching entity.
     */
    private float[] xPos;//记录事件点的X轴的位置，为了后期在按下事件时候寻找位置，展示弹窗

    public EventRecordProgressView(Context context) {
        super(context);
    }

    public EventRecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOffSetLeft = Tools.dip2px(context, 0);
        mOffSetRight = Tools.dip2px(context, 0);
        mOffSetTop = Tools.dip2px(context, 0);
        mOffSetBottom = Tools.dip2px(context, 0);
        // The popup shown by onTouchEvent and the decode options used by drawCursor are created in
        // this constructor.
        mEverywherePopup = EverywherePopup.create(getContext()).apply();
        // Full decode at sample size 1, so each icon is loaded at resource resolution and then
        // resized by scaleImage.
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // 设置缩放比例
        options.inSampleSize = 1;
    }

    public EventRecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickEventListener(OnClickEventListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据的起止时间
     *
     * @param startTimeMills
     * @param endTimeMills
     */
    public void setTimeMills(long startTimeMills, long endTimeMills) {
        this.startTimeMills = startTimeMills;
        this.endTimeMills = endTimeMills;
        // Example: start 1,000 and end 61,000 give a span of 60,000 ms.
        this.denominator = (endTimeMills - startTimeMills) * 1.0f;
    }

    /**
     * 设置数据源
     *
     * @param recordEntityList
     */
    public void setValues(List<RecordEventEntity> recordEntityList) {
        // A null list is replaced by an empty one and xPos is left as it was. A non-null list gets
        // a fresh xPos of the same length, which drawCursor fills by index.
        this.recordEntityList = recordEntityList;
        if (recordEntityList == null) {
            this.recordEntityList = new ArrayList<>();
        } else {
            xPos = new float[recordEntityList.size()];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int heigh = getHeight();
        // Limits drawing to the view bounds.
        canvas.clipRect(0, 0, width, heigh);
        mPaint.setStrokeWidth(2.5F);
        // The content rectangle is filled white, then outlined by four light grey lines at stroke
        // width 2.5.
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(22);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_black_text));
        mContentRect.set(mOffSetLeft, mOffSetTop, getWidth() - mOffSetRight, getHeight() - mOffSetBottom);
        canvas.drawRect(mContentRect, mPaint);
        mPaint.setColor(Color.parseColor("#EBEBEB"));
        canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.top, mPaint);
        canvas.drawLine(mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom, mPaint);
        canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom, mPaint);
        canvas.drawLine(mContentRect.right, mContentRect.top, mContentRect.right, mContentRect.bottom, mPaint);

        // With no events only the frame is drawn and xPos keeps its old values.
        if (recordEntityList == null || recordEntityList.isEmpty()) return;
        for (int i = 0; i < recordEntityList.size(); i++) {
            RecordEventEntity entity = recordEntityList.get(i);
            drawCursor(canvas, entity, i);
        }
    }

    private void drawCursor(Canvas canvas, RecordEventEntity entity, int index) {
        if (entity == null) return;
        // Offset of the event from the range start, using the timestamp that
        // DateUtil.dateToTimestamp0 gives for the entity's start time.
        long timeMills = DateUtil.dateToTimestamp0(entity.getStartTime()) - startTimeMills;
        // FIGURE and FIGURE_CALIBRATION are tested first and with contains, so any name containing
        // either text gets the sugar icon. The other kinds need an exact match, and unmatched
        // names, PUMP and WAKEUP included, fall through to the meal icon.
        if (entity.getName().contains(EventName.FIGURE.getName()) ||
                entity.getName().contains(EventName.FIGURE_CALIBRATION.getName())) {//指血校准
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sugar, options);
        } else if (entity.getName().equals(EventName.INSULIN.getName())) {//胰岛素
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_insulin, options);
        } else if (entity.getName().equals(EventName.MEAL.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_meal, options);
        } else if (entity.getName().equals(EventName.SPORT.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sport, options);
        } else if (entity.getName().equals(EventName.MEDICINE.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_medicine, options);
        } else if (entity.getName().equals(EventName.SLEEP.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sleep, options);
        } else if (entity.getName().equals(EventName.HEATH.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_health, options);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_meal, options);
        }

        int scfValue;
        scfValue = 44;
        // Every icon is forced to 44 by 44 px whatever its source aspect ratio.
        bitmap = scaleImage(bitmap, scfValue, scfValue);
        mPaint.setColor(Color.WHITE);
        // Proportional x measured against the content's right edge. Example: offset 250 ms of a
        // 1,000 ms span with right at 400 gives 100.
        float bitmapLeft = timeMills / denominator*mContentRect.right;
        mBitmapWidth = bitmap.getWidth();
        // Pulls icons back so they end at the right edge. An event at the range end would sit at
        // 400, and 400 - 44 = 356. Offsets before the start are not clamped and give negative x.
        if (bitmapLeft > mContentRect.right - mBitmapWidth) {
            bitmapLeft = mContentRect.right - mBitmapWidth;
        }
        xPos[index] = bitmapLeft;
        // Centres the icon vertically between 0 and the content bottom.
        float top = (mContentRect.bottom - bitmap.getHeight()) / 2f;
        try {
            canvas.drawBitmap(bitmap, bitmapLeft, top, mPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resizes to exactly newWidth by newHeight with filtering by scaling each axis on its own.
     * Example: an 88 by 66 source scales by 0.5 and about 0.667 to reach 44 by 44. A null source
     * returns null.
     */
    private static Bitmap scaleImage(Bitmap org, int newWidth, int newHeight) {
        if (org == null) {
            return null;
        }
        int width = org.getWidth();
        int height = org.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        return Bitmap.createBitmap(org, 0, 0, width, height, matrix, true);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // View-local coordinates are used for hit testing; screen coordinates position the popup
        // and go to the listener.
        int x = (int) event.getX();
        int y = (int) event.getY();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only requires the lift point to lie left of the view's right edge and above its
                // bottom edge, in parent coordinates.
                if (getLeft() + x < getRight() && y + getTop() < getBottom()) {
                    if (recordEntityList.isEmpty()) return true;
                    for (int i = 0; i < xPos.length; i++) {
                        // The hit window spans one icon width on both sides of the stored left
                        // edge. Example: xPos 100 accepts 56 < x < 144. The first match in list
                        // order wins.
                        if (x > xPos[i] - mBitmapWidth && x < xPos[i] + mBitmapWidth) {
                            RecordEventEntity entity = recordEntityList.get(i);
                            // Shows the shared popup at the tap's screen position, filled with the
                            // tapped entity.
                            mEverywherePopup.showEverywhere(this, rawX, rawY).setData(entity);//指定界面上显示
                            if (listener != null) {
                                // The listener gets the whole list, not just the tapped entity.
                                listener.onClickEvent(rawX, rawY, recordEntityList);
                            }
                            break;
                        }
                    }
                }
                break;
        }
        // Consuming every action, ACTION_DOWN included, is what keeps the later ACTION_UP of the
        // gesture coming to this view.
        return true;
    }

    public interface OnClickEventListener {
        void onClickEvent(int xPos, int yPos, List<RecordEventEntity> list);
    }

    /**
     * Display texts that drawCursor compares with RecordEventEntity names to choose an icon.
     */
    public static enum EventName {
        MEAL("进餐"),
        SPORT("运动"),
        MEDICINE("用药"),
        INSULIN("胰岛素"),
        PUMP("胰岛素泵"),
        HEATH("身体状态"),
        FIGURE("指血"),
        FIGURE_CALIBRATION("指血校准"),
        WAKEUP("起床"),
        SLEEP("睡眠");
        private String name;

        private EventName(String name) {
            this.name = name;
        }

        /**
         * Changes the constant's text for the whole process, which changes what drawCursor matches
         * from then on.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
