// Small stand-in for MPAndroidChart: only what this app calls, with a simple pie drawing.
package com.github.mikephil.charting.highlight;

/** A selected value; this stand-in never selects one. */
public class Highlight {
}
