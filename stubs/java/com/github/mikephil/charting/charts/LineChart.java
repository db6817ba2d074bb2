// Stand-in for the modified MPAndroidChart 3.1.0 that the app uses (not served by any registry):
// com.github.mikephil.charting.charts.LineChart. It draws what the code set, plainly and scaled to the
// view: the fork's coloured background bands, grid and limit lines, one line per data set in its
// colour (circles and values if asked), the axis labels, the legend, and the marker at a tapped value.
// Zoom and drag are not stood in for: the chart always shows its whole range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Collections;
import java.util.List;

public class LineChart extends Chart<LineData> {
    private static final int BAND_LOW = 0x33EA3E33;
    private static final int BAND_IN_RANGE = 0x335DB74B;
    private static final int BAND_HIGH = 0x33F29D32;
    private static final int AXIS_COLOR = Color.LTGRAY;
    private static final int TEXT_COLOR = Color.DKGRAY;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final RectF content = new RectF();
    private final Path path = new Path();
    private MarkerView marker;
    private OnChartValueSelectedListener listener;
    private Entry highlighted;
    private Highlight highlight;
    private boolean touchEnabled = true;
    private boolean drawMarkers = true;
    private boolean drawColorBackground;
    private boolean drawColorBackgroundAll;
    private float bandLow;
    private float bandHigh;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    public void setData(LineData data) {
        highlighted = null;
        super.setData(data);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        marker.setChartView(this);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Fork: colours the band from low to high (setColorBackgroundRange) behind the lines. */
    public void setDrawColorBackground(boolean enabled) {
        drawColorBackground = enabled;
    }

    /** Fork: with the background on, colours the parts below low and above high as well. */
    public void setDrawColorBackgroundAll(boolean enabled) {
        drawColorBackgroundAll = enabled;
    }

    /** Fork: the band the coloured background marks, in values of the left axis. */
    public void setColorBackgroundRange(float low, float high) {
        bandLow = low;
        bandHigh = high;
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, where this turns dragging of the chart on or
     * off; here the chart never moves and always shows its whole range.
     */
    public void setDragEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, where this turns pinch zooming on or off.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, where this turns zooming along x on or off.
     */
    public void setScaleXEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, where a double tap zooms in when this is on.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<ILineDataSet> sets = mData == null ? Collections.<ILineDataSet>emptyList() : mData.getDataSets();
        if (!computeRange(sets)) {
            drawNoData(canvas);
            return;
        }
        ViewPortHandler handler = getViewPortHandler();
        float[] yValues = steps(axisLeft, yMin, yMax);
        float[] xValues = steps(xAxis, xMin, xMax);
        String[] xLabels = new String[xValues.length];
        int labelLines = 1;
        float xLabelWidth = 0;
        float yLabelWidth = 0;
        for (int i = 0; i < xValues.length; i++) {
            xLabels[i] = handler.getTimeType() == ViewPortHandler.TimeType.NONE
                    ? xAxis.getValueFormatter().getFormattedValue(xValues[i]) : handler.getTimeLabel(xValues[i]);
            for (String line : xLabels[i].split("\n")) {
                xLabelWidth = Math.max(xLabelWidth, paint.measureText(line));
            }
            labelLines = Math.max(labelLines, xLabels[i].split("\n").length);
        }
        for (float y : yValues) {
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(axisLeft.getValueFormatter().getFormattedValue(y)));
        }
        float lineHeight = paint.getTextSize() * 1.2f;
        boolean legend = getLegend().isEnabled() && hasLabels(sets);
        content.set(yLabelWidth + dp(6), dp(10), getWidth() - Math.max(xLabelWidth / 2, dp(6)) - dp(2),
                getHeight() - labelLines * lineHeight - dp(6) - (legend ? lineHeight + dp(4) : 0));

        int saveId = canvas.save();
        canvas.clipRect(content);
        paint.setStyle(Paint.Style.FILL);
        if (drawColorBackground && bandHigh > bandLow) {
            fillBand(canvas, bandLow, bandHigh, BAND_IN_RANGE);
            if (drawColorBackgroundAll) {
                fillBand(canvas, Math.min(yMin, bandLow), bandLow, BAND_LOW);
                fillBand(canvas, bandHigh, Math.max(yMax, bandHigh), BAND_HIGH);
            }
        }
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(AXIS_COLOR);
        for (int i = 0; xAxis.isDrawGridLinesEnabled() && i < xValues.length; i++) {
            canvas.drawLine(px(xValues[i]), content.top, px(xValues[i]), content.bottom, paint);
        }
        for (int i = 0; axisLeft.isDrawGridLinesEnabled() && i < yValues.length; i++) {
            canvas.drawLine(content.left, py(yValues[i]), content.right, py(yValues[i]), paint);
        }
        paint.setStrokeWidth(dp(1));
        for (LimitLine line : axisLeft.getLimitLines()) {
            paint.setColor(line.getLineColor());
            canvas.drawLine(content.left, py(line.getLimit()), content.right, py(line.getLimit()), paint);
            if (!TextUtils.isEmpty(line.getLabel())) {
                drawText(canvas, line.getLabel(), content.right - dp(2), py(line.getLimit()) - dp(3), Paint.Align.RIGHT);
            }
        }
        for (ILineDataSet set : sets) {
            drawDataSet(canvas, set);
        }
        canvas.restoreToCount(saveId);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(AXIS_COLOR);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        paint.setColor(TEXT_COLOR);
        for (float y : yValues) {
            drawText(canvas, axisLeft.getValueFormatter().getFormattedValue(y), content.left - dp(3), py(y) + paint.getTextSize() / 3, Paint.Align.RIGHT);
        }
        for (int i = 0; i < xValues.length; i++) {
            drawText(canvas, xLabels[i], px(xValues[i]), content.bottom + dp(3) + paint.getTextSize(), Paint.Align.CENTER);
        }
        if (legend) {
            drawLegend(canvas, sets, getHeight() - dp(4));
        }
        if (drawMarkers && marker != null && highlighted != null) {
            marker.refreshContent(highlighted, highlight);
            marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()));
        }
    }

    /** Sets the x and y ranges: fixed ones where given, the data's otherwise. False without entries. */
    private boolean computeRange(List<ILineDataSet> sets) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return false;
        ViewPortHandler handler = getViewPortHandler();
        boolean timeAxis = handler.getTimeType() != ViewPortHandler.TimeType.NONE;
        xMin = timeAxis ? 0 : minX;
        xMax = timeAxis ? handler.getTimeSlots() : maxX;
        // Without a fixed minimum or maximum the y range here is exactly the data's, so the lowest
        // and highest points touch the chart's edges; MPAndroidChart by default adds spacing below
        // and above the data.
        yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? minY : axisLeft.getAxisMinimum();
        yMax = Float.isNaN(axisLeft.getAxisMaximum()) ? maxY : axisLeft.getAxisMaximum();
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
        return true;
    }

    /** The axis' label values, spread evenly from min to max. */
    private static float[] steps(AxisBase axis, float min, float max) {
        int count = Math.max(axis.getLabelCount(), 2);
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + (max - min) * i / (count - 1);
        }
        return values;
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private void fillBand(Canvas canvas, float from, float to, int color) {
        paint.setColor(color);
        canvas.drawRect(content.left, py(to), content.right, py(from), paint);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        path.reset();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) path.moveTo(px(e.getX()), py(e.getY()));
            else path.lineTo(px(e.getX()), py(e.getY()));
        }
        paint.setColor(set.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (set.isDrawCirclesEnabled()) {
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(2.5f), paint);
            }
            if (set.isDrawValuesEnabled()) {
                drawText(canvas, Utils.formatNumber(e.getY(), 1, false), px(e.getX()), py(e.getY()) - dp(4), Paint.Align.CENTER);
            }
        }
    }

    private static boolean hasLabels(List<ILineDataSet> sets) {
        for (ILineDataSet set : sets) {
            if (!TextUtils.isEmpty(set.getLabel())) return true;
        }
        return false;
    }

    /** A colour square and the label of each labelled data set, in a row from the left. */
    private void drawLegend(Canvas canvas, List<ILineDataSet> sets, float baseline) {
        float x = content.left;
        float size = paint.getTextSize() * 0.8f;
        for (ILineDataSet set : sets) {
            if (TextUtils.isEmpty(set.getLabel())) continue;
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - size, x + size, baseline, paint);
            x += size + dp(3);
            paint.setColor(TEXT_COLOR);
            drawText(canvas, set.getLabel(), x, baseline, Paint.Align.LEFT);
            x += paint.measureText(set.getLabel()) + dp(10);
        }
    }

    /** A tap selects the value nearest to it along x, tells the listener and draws the marker there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Each tap selects the nearest value again, even if it is already selected;
            // MPAndroidChart instead clears the highlight when the value that is already
            // highlighted is tapped once more.
            select(event.getX());
        }
        return true;
    }

    private void select(float touchX) {
        highlighted = null;
        float nearest = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (int i = 0; i < sets.get(s).getEntryCount(); i++) {
                Entry e = sets.get(s).getEntryForIndex(i);
                float distance = Math.abs(px(e.getX()) - touchX);
                if (distance < nearest) {
                    nearest = distance;
                    highlighted = e;
                }
            }
        }
        if (highlighted == null) {
            if (listener != null) listener.onNothingSelected();
        } else {
            highlight = new Highlight();
            if (listener != null) listener.onValueSelected(highlighted, highlight);
        }
        invalidate();
    }
}
