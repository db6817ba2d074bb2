package com.zallanor.sisensingcgm.analysis;

import android.app.Activity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.GlucoseParamsActivity;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * What the analysis tests share: a sensor's readings stored as the monitor stores them (one a
 * minute, numbered from 1, every fifth one shown), and what a chart was handed.
 */
public abstract class AnalysisTestBase extends AppTestBase {
    /**
     * Stores readings {@code from} to {@code to} of sensor {@code sn} a minute apart, as
     * MonitorUtil.getGlucoseEntity builds them, reading 1 coming 55 minutes before {@code day}: the
     * warm-up hour ends just after midnight, so each following whole day holds 288 shown readings
     * (at 00:04, 00:09, ...). The value is given per day (0 = {@code day}) and reading.
     */
    protected static void store(String sn, long day, int from, int to, DayValue mmol) {
        long first = day - 55 * MINUTE;
        for (int index = from; index <= to; index++) {
            CgmBloodGlucoseEntity e = new CgmBloodGlucoseEntity();
            e.setBleName(sn);
            e.setPmId(index);
            e.setRightIndex(String.valueOf(index % 5 == 0 ? index / 5 : 0));
            e.setGlucoseValue((float) mmol.of(Math.floorDiv(index - 56, 1440), index));
            e.setProcessedTimeMills(first + (index - 1) * MINUTE);
            e.setGlucoseTime(DateUtil.timestampToYMDHM(e.getProcessedTimeMills()));
            e.setUpload(-1);
            e.setFingerStickFlag(-1);
            DBManager.getInstance().insertGlucose(e);
        }
    }

    protected interface DayValue {
        double of(int day, int index);
    }

    /** The entries of each line the chart was handed. */
    protected static List<List<Entry>> lines(LineChart chart) {
        List<List<Entry>> lines = new ArrayList<>();
        LineData data = chart.getLineData();
        for (int i = 0; data != null && i < data.getDataSets().size(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            List<Entry> line = new ArrayList<>();
            for (int j = 0; j < set.getEntryCount(); j++) {
                line.add(set.getEntryForIndex(j));
            }
            lines.add(line);
        }
        return lines;
    }

    /** The slice values the pie was handed. */
    protected static List<Float> slices(PieChart chart) {
        List<Float> slices = new ArrayList<>();
        PieData data = ReflectionHelpers.getField(chart, "mData");
        for (int i = 0; data != null && i < data.getDataSet().getEntryCount(); i++) {
            slices.add(data.getDataSet().getEntryForIndex(i).getValue());
        }
        return slices;
    }

    /** Chooses the glucose unit under Mine as a user does (GlucoseParamsActivity), then goes back. */
    protected void switchUnit(MainActivity main, String unit) {
        click(main, R.id.rb_mine);
        click(main, R.id.rl_param);
        Activity params = follow(GlucoseParamsActivity.class);
        click(params, R.id.rlUnit);
        pick(unit);
        params.finish();
    }
}
