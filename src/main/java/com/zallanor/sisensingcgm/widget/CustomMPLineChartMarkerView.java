/*
 * Shows the value tapped on an MPAndroidChart chart as a floating label with a pointer and a dot.
 * refreshContent runs first and picks the label text from the entry's type and attached data,
 * using showDate to decide how much time to show. It then calls the base class so the layout is
 * measured at its new size. draw reads that size to choose whether the box sits above or below the
 * point. It paints the dot, arrow and rounded box, then renders the inflated layout inside the
 * box.
 */
package com.zallanor.sisensingcgm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

import java.util.Locale;

/**
 * MPAndroidChart中的自定义marker
 */
public class CustomMPLineChartMarkerView extends MarkerView {
    private final int DEFAULT_INDICATOR_COLOR = 0xFFFD9138;

    private final TextView tvContent;
    private final int showDate; /* 0：显示日期和时间 1：显示时间HH:mm 2：不显示时间 */
    /**
     * Decoded once in the constructor; its height sets part of the gap between the point and the
     * box in draw.
     */
    private final Bitmap bitmapForDot;
    private final int bitmapWidth;
    private final int bitmapHeight;
    /**
     * These initializers call getResources() through dp2px, which works because field initializers
     * run after the super constructor returns; each result is truncated to whole pixels.
     */
    private final int ARROW_HEIGHT = dp2px(5);
    private final int ARROW_WIDTH = dp2px(10);
    private final float ARROW_OFFSET = dp2px(2);
    private final float BG_CORNER = dp2px(2);

    public CustomMPLineChartMarkerView(Context context, int showDate) {
        super(context, R.layout.layout_for_custom_marker_view);

        this.showDate = showDate;

        tvContent = findViewById(R.id.tvContent);
        bitmapForDot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_linechart_dot_check);
        bitmapWidth = bitmapForDot.getWidth();
        bitmapHeight = bitmapForDot.getHeight();
    }

    // 每次画marker时都会调用(在highlight绑定ValueSelected事件时)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries show only their high value, rounded to zero decimals.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            Object object = e.getData();
            if (object instanceof CgmBloodGlucoseEntity) {
                CgmBloodGlucoseEntity entity = (CgmBloodGlucoseEntity) object;
                if (entity == null) {
                    return;
                }

                // Locale.US keeps a dot as the decimal separator whatever the device locale, so a
                // y of 7.46 becomes "7.5".
                long timestamp = entity.getProcessedTimeMills();
                if (showDate == 0) {
                    /* 显示日期和时间 */
                    tvContent.setText(DateUtil.timestampToDateYYMMDD_HHMM1(timestamp) + "  " +
                            String.format(Locale.US, "%.1f", e.getY()));
                } else if (showDate == 1) {
                    /* 显示时间 */
                    tvContent.setText(DateUtil.timestampToDateHHMM(timestamp) + "  " +
                            String.format(Locale.US, "%.1f", e.getY()));
                } else {
                    /* 不显示时间 */
                    tvContent.setText(String.format(Locale.US, "%.1f", e.getY()));
                }
            } else if (object instanceof RecordEventEntity) {
                RecordEventEntity entity = (RecordEventEntity) object;
                if (entity == null) {
                    return;
                }

                // For showDate 0 or 1, only the characters at indexes 11 to 15 are shown, so the
                // start time must be at least 16 characters long or substring throws.
                if (showDate > 1) {
                    /* 显示时间 */
                    tvContent.setText(entity.getStartTime());
                } else {
                    /* 显示时间 */
                    tvContent.setText(entity.getStartTime().substring(11, 16));
                }
            } else if ((object != null) && (object instanceof Long)) {
                // Long data is formatted as HH:mm plus the value whatever showDate says.
                long timestamp = (long) object;
                tvContent.setText(DateUtil.timestampToDateHHMM(timestamp) + "  " +
                        String.format(Locale.US, "%.1f", e.getY()));
            } else {
                /* 不显示时间 */
                tvContent.setText(String.format(Locale.US, "%.1f", e.getY()));
            }
        }

        // Must come last: MarkerView measures and lays out the view here, and draw relies on the
        // resulting getWidth/getHeight to fit the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // With no chart view attached, the base MarkerView positioning is used.
        if (getChartView() == null) {
            /*
                MarkerView的draw方法控制marker显示位置，默认是显示在(posX, posY)处。
                需要覆写draw方法进行自定义需求。
             */
            super.draw(canvas, posX, posY);
            return;
        }

        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(DEFAULT_INDICATOR_COLOR);

        Paint boundaryPaint = new Paint();
        boundaryPaint.setStyle(Paint.Style.FILL);
        boundaryPaint.setAntiAlias(true);
        boundaryPaint.setColor(DEFAULT_INDICATOR_COLOR);

        float markerWidth = getWidth();
        float markerHeight = getHeight();

        // The translations below are undone by restoreToCount at the end.
        int saveId = canvas.save();
        canvas.translate(posX, posY);
        // Centres the dot on the highlighted point.
        canvas.drawBitmap(bitmapForDot, -bitmapWidth / 2F, -bitmapHeight / 2F, null);
        final Path arrowPath = new Path();
        // Places the box below the point when there is no room above it. With markerHeight 60,
        // ARROW_HEIGHT 15, ARROW_OFFSET 6 and a dot 30 high, the threshold is 60+15+6+15 = 96, so
        // posY 80 puts the box below.
        if (posY < markerHeight + ARROW_HEIGHT + ARROW_OFFSET + bitmapHeight / 2F) {
            // Moves the origin to the box's bottom edge, so the box spans -markerHeight..0 and the
            // arrow tip points up at the dot. The arrow's base sits BG_CORNER inside the box so
            // the rounded corner doesn't leave a gap.
            canvas.translate(0, markerHeight + ARROW_HEIGHT + ARROW_OFFSET + bitmapHeight / 2F);
            /* draw arrow on the top */
            arrowPath.moveTo(0F, -(markerHeight + ARROW_HEIGHT));
            arrowPath.lineTo(ARROW_WIDTH / 2F, -(markerHeight - BG_CORNER));
            arrowPath.lineTo(-ARROW_WIDTH / 2F, -(markerHeight - BG_CORNER));
            arrowPath.lineTo(0F, -(markerHeight + ARROW_HEIGHT));

            /* draw marker rectangle on the top */
            RectF rect = new RectF(-markerWidth / 2F, -markerHeight, markerWidth / 2F, 0F);
            canvas.drawPath(arrowPath, boundaryPaint);
            canvas.drawRoundRect(rect, BG_CORNER, BG_CORNER, bgPaint);
            // Moves the origin to the box's top-left corner so the layout renders inside it.
            canvas.translate(-markerWidth / 2F, -markerHeight);
        } else {
            // Moves the origin up to the box's top edge, leaving the same gap under the box as the
            // other branch leaves above it; the arrow tip then points down at the dot.
            canvas.translate(0, -markerHeight - ARROW_HEIGHT - ARROW_OFFSET - bitmapHeight / 2F);
            /* draw arrow on the bottom */
            arrowPath.moveTo(0F, markerHeight + ARROW_HEIGHT);
            arrowPath.lineTo(ARROW_WIDTH / 2F, markerHeight - BG_CORNER);
            arrowPath.lineTo(-ARROW_WIDTH / 2F, markerHeight - BG_CORNER);
            arrowPath.lineTo(0F, markerHeight + ARROW_HEIGHT);

            /* draw marker rectangle */
            RectF rect = new RectF(-markerWidth / 2F, 0F, markerWidth / 2F, markerHeight);
            canvas.drawPath(arrowPath, boundaryPaint);
            canvas.drawRoundRect(rect, BG_CORNER, BG_CORNER, bgPaint);
            canvas.translate(-markerWidth / 2F, 0F);
        }

        // View.draw renders the inflated layout, including tvContent, at the translated origin.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
