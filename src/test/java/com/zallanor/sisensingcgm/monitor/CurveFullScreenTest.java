package com.zallanor.sisensingcgm.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.CurveFullScreenActivity;

import org.junit.Test;

/** The monitor's curve full screen, over the chosen window. */
public class CurveFullScreenTest extends MonitorTestBase {

    @Test
    public void theExpandIconShowsTheCurveOverTheChosenWindow() {
        start("CF12AB34");
        pair();
        away(240);
        click(view(connected(), R.id.ivScale));
        CurveFullScreenActivity curve = follow(CurveFullScreenActivity.class);
        LineChart chart = curve.findViewById(R.id.char_view);
        // The monitor's window (6 hours by default) holds all 37 plotted readings, 60 to 240.
        assertEquals(37, entries(chart));
        click(curve, R.id.rb_0);
        int threeHours = entries(chart);
        assertTrue(threeHours + " in 3 hours", threeHours >= 24 && threeHours <= 36);
        assertEquals(ViewPortHandler.TimeType.NEARLY_THREE_HOUR, chart.getViewPortHandler().getTimeType());
        click(curve, R.id.rb_3);
        assertEquals(37, entries(chart));
    }

    /** The chart's points once the query (on an io thread) has answered. */
    private static int entries(LineChart chart) {
        waitFor("the curve", () -> chart.getLineData() != null && chart.getLineData().getDataSetByIndex(0).getEntryCount() > 0);
        return chart.getLineData().getDataSetByIndex(0).getEntryCount();
    }
}
