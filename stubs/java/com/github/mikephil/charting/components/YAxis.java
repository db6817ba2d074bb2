// Stand-in for the modified MPAndroidChart 3.1.0 that the app uses (not served by any registry):
// com.github.mikephil.charting.components.YAxis, the value axis on the left of a line chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
