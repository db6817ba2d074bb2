// Stand-in for the modified MPAndroidChart 3.1.0 that the app uses (not served by any registry):
// com.github.mikephil.charting.highlight.Highlight, the tapped value (the app only hands it on).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
