package com.zallanor.sisensingcgm.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;
import com.zallanor.sisensingcgm.widget.CustomMPLineChartMarkerView;
import com.zallanor.sisensingcgm.widget.Dialog.MarkDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 血糖曲线图、饼状图工具类
 * Sets the glucose charts up and fills them with the readings the screens hand over. Readings are
 * stored in mmol/L and shown in the unit chosen in SettingManager. On a clock-time axis one x step
 * is one 5-minute reading slot from the start of the chart's time window (ViewPortHandler).
 */
public class ChartUtils {

    /** 血糖曲线颜色 */
    private static final int LINE_COLOR = 0xFF15B7E1;
    /** Colours of the day curves on the two-day and multi-day charts, taken in turn. */
    private static final int[] DAY_COLORS = {0xFF15B7E1, 0xFFF29D32, 0xFF5DB74B, 0xFF9A3535, 0xFF7B5CD6, 0xFF1E1A1B, 0xFFF80303};

    /** 实时曲线上点选读数时顶部弹出的读数框 */
    private static MarkDialog markDialog;

    /**
     * 初始化折线图: the no-data text, no legend, and what a tapped reading shows. Type 0, 1 or 2
     * is the marker's showDate (date and time, HH:mm, value only); -1, the live monitor curve, opens
     * the top MarkDialog with the reading instead.
     */
    public static void initLineChartBackground(Context context, LineChart chart, int type) {
        chart.setNoDataText("暂无数据");
        chart.getLegend().setEnabled(false);
        if (type >= 0) {
            chart.setMarker(new CustomMPLineChartMarkerView(context, type));
            return;
        }
        final MarkDialog dialog = new MarkDialog(context).builder();
        markDialog = dialog;
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e.getData() instanceof CgmBloodGlucoseEntity) {
                    dialog.setEntity((CgmBloodGlucoseEntity) e.getData()).show();
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * 设置血糖值轴线与时间轴: labelCount time labels; the glucose axis from min to max (mmol/L) in the
     * current unit, with the default stable range as its coloured band; grid lines if asked.
     */
    public static void initLineChartXYAxis(LineChart chart, int labelCount, float max, float min,
                                           boolean drawXGridLines, boolean drawYGridLines) {
        chart.getXAxis().setLabelCount(labelCount, true);
        chart.getXAxis().setDrawGridLines(drawXGridLines);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisMaximum(toUnit(max));
        yAxis.setAxisMinimum(toUnit(min));
        yAxis.setDrawGridLines(drawYGridLines);
        SettingManager settingManager = SettingManager.getInstance();
        chart.setColorBackgroundRange(toUnit(settingManager.getDefaultLow()), toUnit(settingManager.getDefaultHigh()));
    }

    /**
     * 显示告警区域: the default high and low as limit lines labelled with their value.
     */
    public static void createLimitLineChart(Context context, LineChart chart) {
        SettingManager settingManager = SettingManager.getInstance();
        addLimitLine(chart, settingManager.getDefaultHigh(), ContextCompat.getColor(context, R.color.veryHigh));
        addLimitLine(chart, settingManager.getDefaultLow(), ContextCompat.getColor(context, R.color.dangerouslyHigh));
    }

    private static void addLimitLine(LineChart chart, float value, int color) {
        LimitLine limitLine = new LimitLine(toUnit(value), Tools.getGlucoseValueNoUnit(value, SettingManager.getInstance()));
        limitLine.setLineColor(color);
        chart.getAxisLeft().addLimitLine(limitLine);
    }

    /**
     * 最近3~24小时曲线: each reading at its slot from startTime in a window limit slots wide
     * (MonitorUtil.getHourType).
     */
    public static void setHourLineChartData(Context context, LineChart chart, List<CgmBloodGlucoseEntity> list,
                                            int limit, long startTime, boolean drawCircles, boolean drawValues) {
        chart.getViewPortHandler().setStartTimeMillis(startTime);
        chart.getViewPortHandler().setEndTimeMillis(startTime + limit * ViewPortHandler.MILLIS_PER_X);
        setLineData(chart, timeEntries(list, startTime), drawCircles, drawValues);
    }

    /**
     * 单日曲线 (and the full history): on a clock-time axis each reading at its time of day; on the
     * plain axis (TimeType.NONE) the n-th reading at x = n, which is how the callers' x label
     * formatters find it.
     */
    public static void setLineChartData(Context context, LineChart chart, List<CgmBloodGlucoseEntity> list,
                                        boolean drawCircles, boolean drawValues) {
        List<Entry> values;
        if (chart.getViewPortHandler().getTimeType() == ViewPortHandler.TimeType.NONE) {
            values = new ArrayList<>();
            for (int i = 0; list != null && i < list.size(); i++) {
                values.add(entry(i + 1, list.get(i)));
            }
        } else {
            values = windowEntries(chart, list);
        }
        setLineData(chart, values, drawCircles, drawValues);
    }

    private static void setLineData(LineChart chart, List<Entry> values, boolean drawCircles, boolean drawValues) {
        LineDataSet set = lineDataSet(values, "", LINE_COLOR, drawCircles);
        set.setDrawValues(drawValues);
        chart.setData(new LineData(Collections.singletonList(set)));
        chart.invalidate();
    }

    /**
     * One curve of the AGP chart: the entries as given, in the colour and with the legend label
     * given. The index (1 = first) is the curve's place among the chart's curves, which the order
     * the caller adds them to LineData already gives.
     */
    public static ILineDataSet createMultiLineChartSet(Context context, LineChart chart, ArrayList<Entry> values,
                                                       String label, int color, boolean drawCircles, int index) {
        return lineDataSet(values, label, color, drawCircles);
    }

    private static LineDataSet lineDataSet(List<Entry> values, String label, int color, boolean drawCircles) {
        LineDataSet set = new LineDataSet(values, label);
        set.setColor(color);
        set.setDrawCircles(drawCircles);
        set.setDrawValues(false);
        return set;
    }

    /**
     * 多日曲线: one curve per day, laid over the same time window and labelled with the day's date.
     * Empty days are left out.
     */
    public static void createMultiDataSet(Context context, LineChart chart, List<List<CgmBloodGlucoseEntity>> lists) {
        List<ILineDataSet> sets = new ArrayList<>();
        for (List<CgmBloodGlucoseEntity> day : lists) {
            if (day == null || day.isEmpty()) continue;
            String date = DateUtil.timeStamp2Date(day.get(0).getProcessedTimeMills(), "MM-dd");
            sets.add(lineDataSet(windowEntries(chart, day), date, DAY_COLORS[sets.size() % DAY_COLORS.length], false));
        }
        chart.setData(new LineData(sets));
        chart.invalidate();
    }

    /**
     * 两日对比曲线: index 0 the earlier day, index 1 the later one, each over its own day.
     */
    public static void createTwoDataSet(Context context, LineChart chart, List<List<CgmBloodGlucoseEntity>> lists) {
        createMultiDataSet(context, chart, lists);
    }

    /**
     * 多日/餐段曲线: labelCount time labels over the chart's time window (a whole day unless the
     * caller set a meal or night window), the glucose axis from min to max, and the date and time
     * of a tapped reading.
     */
    public static void initMultiLineChart(Context context, int labelCount, LineChart chart, float max, float min,
                                          boolean drawXGridLines) {
        initLineChartBackground(context, chart, 0);
        initLineChartXYAxis(chart, labelCount, max, min, drawXGridLines, false);
        dayWindow(chart);
    }

    /**
     * 两日对比: as the multi-day chart, with a legend naming the two days.
     */
    public static void initTwoLineChart(Context context, int labelCount, LineChart chart, float max, float min,
                                        boolean drawXGridLines) {
        initMultiLineChart(context, labelCount, chart, max, min, drawXGridLines);
        chart.getLegend().setEnabled(true);
    }

    /**
     * AGP: the 288 five-minute slots of a day, the glucose axis from min to max, and a legend naming
     * the percentile curves.
     */
    public static void initAGPLineChart(Context context, LineChart chart, float max, float min) {
        chart.setNoDataText("暂无数据");
        initLineChartXYAxis(chart, 7, max, min, true, false);
        dayWindow(chart);
    }

    private static void dayWindow(LineChart chart) {
        if (chart.getViewPortHandler().getTimeType() == ViewPortHandler.TimeType.NONE) {
            chart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.SINGLE_DAY);
        }
    }

    /**
     * 饼状图: a ring with the in-range rate in the middle.
     */
    public static void initPeiChart(Context context, PieChart chart) {
        chart.setNoDataText("暂无数据");
        chart.setHoleRadius(60f);
    }

    /**
     * 饼状图数据: counts {in range, above high, below low}.
     */
    public static void setPieChartData(PieChart chart, float[] counts) {
        List<PieEntry> entries = new ArrayList<>();
        for (float count : counts) {
            entries.add(new PieEntry(count));
        }
        Context context = chart.getContext();
        PieDataSet set = new PieDataSet(entries, "");
        set.setColors(ContextCompat.getColor(context, R.color.inRange), ContextCompat.getColor(context, R.color.veryHigh),
                ContextCompat.getColor(context, R.color.dangerouslyHigh));
        float total = counts[0] + counts[1] + counts[2];
        chart.setCenterText(total > 0 ? String.format(Locale.ENGLISH, "达标率\n%.0f%%", counts[0] * 100 / total) : "");
        chart.setData(new PieData(set));
        chart.invalidate();
    }

    public static void setPieChartData(Context context, PieChart chart, float[] counts) {
        setPieChartData(chart, counts);
    }

    /**
     * The monitor screen going away hands the reading panel its dismiss (MarkDialog.dismiss).
     */
    public static void dismissDialog() {
        if (markDialog != null) {
            markDialog.dismiss();
        }
    }

    /** The readings at their slot in the chart's time window, which starts before the first one. */
    private static List<Entry> windowEntries(LineChart chart, List<CgmBloodGlucoseEntity> list) {
        if (list == null || list.isEmpty()) return new ArrayList<>();
        return timeEntries(list, chart.getViewPortHandler().getWindowStart(list.get(0).getProcessedTimeMills()));
    }

    private static List<Entry> timeEntries(List<CgmBloodGlucoseEntity> list, long startTime) {
        List<Entry> values = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            CgmBloodGlucoseEntity entity = list.get(i);
            values.add(entry((entity.getProcessedTimeMills() - startTime) / (float) ViewPortHandler.MILLIS_PER_X, entity));
        }
        return values;
    }

    private static Entry entry(float x, CgmBloodGlucoseEntity entity) {
        return new Entry(x, toUnit(entity.getGlucoseValue()), entity);
    }

    /** A glucose value in mmol/L, in the unit the user chose. */
    private static float toUnit(float mmol) {
        return SettingManager.UNIT_MG.equals(SettingManager.getInstance().getGlucoseUnit()) ? Tools.mmol2mg(mmol) : mmol;
    }
}
