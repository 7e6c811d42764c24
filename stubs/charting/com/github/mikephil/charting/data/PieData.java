// Small stand-in for MPAndroidChart: only what this app calls, with a simple pie drawing.
package com.github.mikephil.charting.data;

/** What a {@link com.github.mikephil.charting.charts.PieChart} shows: one data set. */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
