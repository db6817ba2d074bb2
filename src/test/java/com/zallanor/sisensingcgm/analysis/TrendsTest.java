package com.zallanor.sisensingcgm.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.fragment.DailyTrendFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The AGP of five days and the three other trend tabs, refreshed and in the switched unit. */
public class TrendsTest extends AnalysisTestBase {
    /** Each day steady at one value; the reading that completes 5 days and an hour is not valid (0). */
    private static final double[] DAYS = {4, 5, 7, 9, 12, 0};

    @Test
    public void agpAndTheOtherTabsShowTheStoredDays() {
        signIn();
        settings.setBleName("AGP31");
        settings.setDrType("未确认/健康人"); // as the profile's diagnosis wheel names it
        store("AGP31", dayStart(6), 1, 1440 * 5 + 60, (day, i) -> DAYS[Math.max(day, 0)]);

        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_report);
        LineChart agp = main.findViewById(R.id.lineChartAgp);
        waitFor("the AGP curves", () -> lines(agp).size() == 5);
        // At every time of day the readings are 4, 5, 7, 9 and 12: the 10 % value of so few is the lowest.
        assertCurves(agp, 4f, 4.75f, 7f, 9.75f, 12f);
        assertEquals(Arrays.asList("血糖暴露量\n7.0\nmmol/L/h", "波动十分位距\n8.0\nmmol/L", "波动四分位距\n5.0\nmmol/L",
                "稳定性\n0.0\nmmol/L/h", "低血糖风险\n0.0\n%", "高血糖风险\n100.0\n%"), indices(main));
        // The advice follows the diagnosis.
        assertEquals("血糖健康状态需进一步关注，下一阶段争取将中位数血糖曲线降低5-10%。", text(main, R.id.tvHbA1cAdvice));
        settings.setDrType("2 型糖尿病");
        click(main, R.id.rb_idr);
        assertEquals("您每天之间的血糖变化很大，血糖受饮食、运动、情绪、压力等影响大，有较大改进空间，可先改变一下生活方式。", text(main, R.id.tvHbA1cAdvice));

        click(main, R.id.rb_multiDayOverlay);
        LineChart overlay = main.findViewById(R.id.lineChartMulti);
        waitFor("one curve per day", () -> lines(overlay).size() == 5);
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rcViewDays)).getAdapter().getItemCount());
        click(main, R.id.rb_threeMeals);
        LineChart lunch = main.findViewById(R.id.lineChartLunch);
        waitFor("one lunch curve per day", () -> lines(lunch).size() == 5);
        assertHours(lines(lunch).get(0), 10, 15);
        click(main, R.id.rb_nightData);
        LineChart night = main.findViewById(R.id.lineChartNight);
        waitFor("one night curve per day", () -> lines(night).size() == 5);

        // mg/dL chosen under Mine: back on the trends, the shown tab and then AGP are redrawn in it.
        switchUnit(main, "mg/dL");
        DailyTrendFragment trends = fragment(main, DailyTrendFragment.class);
        waitFor("the switch to reach the trends", () -> ReflectionHelpers.getField(trends, "isRefreshed"));
        click(main, R.id.rb_report);
        waitFor("the night curves in mg/dL", () -> lines(night).size() == 5 && lines(night).get(0).get(0).getY() == 72.0f);
        click(main, R.id.rb_agp);
        waitFor("the AGP in mg/dL", () -> lines(agp).size() == 5 && lines(agp).get(4).size() == 288
                && lines(agp).get(2).get(0).getY() == 126.1f);
        click(main, R.id.rb_threeMeals);
        waitFor("the lunch curves in mg/dL", () -> lines(lunch).size() == 5 && lines(lunch).get(2).get(0).getY() == 126.1f);
    }

    @Test
    public void agpNeedsFiveDaysAndAnHourOfReadingsThenShowsOnRefresh() {
        signIn();
        settings.setBleName("AGP7260");
        // The 12 of the last day only until 05:20 (64 five-minute slots), 9 after it.
        store("AGP7260", dayStart(6), 1, 1440 * 5 + 59, (day, i) -> day == 4 && Math.floorMod(i - 56, 1440) >= 320 ? 9 : DAYS[Math.max(day, 0)]);

        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_report);
        LineChart agp = main.findViewById(R.id.lineChartAgp);
        assertEquals("需连续使用超过5天才可显示AGP！", ReflectionHelpers.getField(agp, "noDataText"));
        assertTrue(lines(agp).isEmpty());
        assertEquals(Arrays.asList("血糖暴露量\n--\nmmol/L/h", "波动十分位距\n--\nmmol/L", "波动四分位距\n--\nmmol/L",
                "稳定性\n--\nmmol/L/h", "低血糖风险\n--\n%", "高血糖风险\n--\n%"), indices(main));

        store("AGP7260", dayStart(6), 1440 * 5 + 60, 1440 * 5 + 60, (day, i) -> 0);
        click(main, R.id.tvRefresh);
        waitFor("the AGP curves", () -> lines(agp).size() == 5 && lines(agp).get(4).size() == 288);
        assertCurves(agp, 4f);
        // The smoothed 90 % curve is over 10 in those slots and the one on each side: 66 of 288.
        assertEquals(Arrays.asList("低血糖风险\n0.0\n%", "高血糖风险\n22.9\n%"), indices(main).subList(4, 6));
    }

    /** In mg/dL the glucose exposure still shows in mmol/L/h, as its label says. */
    @Test
    public void agpExposureStaysInMmolPerHourUnderMgPerDl() {
        signIn();
        settings.setBleName("AGPMG");
        settings.setGlucoseUnit("mg/dL");
        store("AGPMG", dayStart(6), 1, 1440 * 5 + 60, (day, i) -> DAYS[Math.max(day, 0)]);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_report);
        LineChart agp = main.findViewById(R.id.lineChartAgp);
        waitFor("the AGP curves", () -> lines(agp).size() == 5);
        assertEquals("血糖暴露量\n7.0\nmmol/L/h", text(main, R.id.rb_ge));
    }

    /** Enough readings of which none is usable end the AGP's loading with a failure prompt. */
    @Test
    public void agpOfNoUsableReadingsEndsItsLoadingWithFailure() {
        signIn();
        settings.setBleName("AGPNONE");
        store("AGPNONE", dayStart(6), 1, 1440 * 5 + 60, (day, i) -> 0);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_report);
        waitFor("the failure prompt", () -> prompt(main).equals("加载失败"));
        assertEquals("血糖暴露量\n--\nmmol/L/h", text(main, R.id.rb_ge));
    }

    private static void assertCurves(LineChart chart, float... percentiles) {
        List<List<Entry>> lines = lines(chart);
        for (int p = 0; p < percentiles.length; p++) {
            assertEquals(288, lines.get(p).size());
            for (Entry e : lines.get(p)) {
                assertEquals(percentiles[p], e.getY(), 1e-5f);
            }
        }
    }

    private static List<String> indices(Activity main) {
        return Arrays.asList(text(main, R.id.rb_ge), text(main, R.id.rb_idr), text(main, R.id.rb_iqr),
                text(main, R.id.rb_cm), text(main, R.id.rb_lbgr), text(main, R.id.rb_hbgr));
    }

    private static void assertHours(List<Entry> line, int from, int to) {
        Calendar c = Calendar.getInstance();
        for (Entry e : line) {
            c.setTimeInMillis(((CgmBloodGlucoseEntity) e.getData()).getProcessedTimeMills());
            assertTrue(c.get(Calendar.HOUR_OF_DAY) >= from && c.get(Calendar.HOUR_OF_DAY) < to);
        }
    }
}
