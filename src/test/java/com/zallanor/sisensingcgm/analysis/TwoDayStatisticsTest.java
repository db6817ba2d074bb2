package com.zallanor.sisensingcgm.analysis;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;

import org.junit.Test;

import java.util.Arrays;

/** The two-day statistics against the user's own range and unit, with invalid readings and a short day. */
public class TwoDayStatisticsTest extends AnalysisTestBase {
    /** By turns: both range limits, one below, one above, and two outside what a sensor can read. */
    private static final double[] TURNS = {4.0, 8.0, 3.0, 9.0, 2.0, 26.0};

    @Test
    public void countsTheRangeLimitsAsInRangeLeavesInvalidReadingsOutAndConvertsOnlyGlucose() {
        signIn();
        settings.setBleName("STAT30");
        settings.setDefaultLow(4.0f);
        settings.setDefaultHigh(8.0f);
        settings.setGlucoseUnit("mg/dL");
        // The day before in turns; yesterday steady at 5.0 until the sensor stopped at noon.
        store("STAT30", dayStart(2), 1, 55 + 1440 + 720, (day, i) -> day < 1 ? TURNS[Math.floorMod(i - 56, 1440) / 5 % 6] : 5.0);

        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_dailyGlucose);
        click(main, R.id.rb_twoDay);
        LineChart chart = main.findViewById(R.id.lineChartTwo);
        waitFor("the two days' lines", () -> lines(chart).size() == 2);

        assertEquals("mg/dL", text(main, R.id.tvUnit1));
        // Means of the valid readings only (6.0 and 5.0 mmol/L); no day-to-day difference for a short day.
        assertEquals(Arrays.asList("108.1", "90.1", "--"), Arrays.asList(text(main, R.id.tvValue1),
                text(main, R.id.tvValue4), text(main, R.id.tvValue6)));
        assertEquals(Arrays.asList(96f, 48f, 48f), slices(main.findViewById(R.id.pieChart)));
        assertEquals(Arrays.asList(144f, 0f, 0f), slices(main.findViewById(R.id.pieChart1)));
    }
}
