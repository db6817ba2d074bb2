// Stand-in for the modified MPAndroidChart 3.1.0 that the app uses (not served by any registry):
// com.github.mikephil.charting.components.XAxis, the axis along the bottom of a line chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
