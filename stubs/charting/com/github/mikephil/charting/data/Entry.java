// Small stand-in for MPAndroidChart: only what this app calls, with a simple pie drawing.
package com.github.mikephil.charting.data;

/** Base type of a chart value; the pie values are {@link PieEntry}s. */
public class Entry {
    public Entry() {
    }
}
