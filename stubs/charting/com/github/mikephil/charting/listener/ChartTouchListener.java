// Small stand-in for MPAndroidChart: only what this app calls, with a simple pie drawing.
package com.github.mikephil.charting.listener;

/** Holds the kinds of gesture a chart reports to {@link OnChartGestureListener}. */
public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING, ROTATE
    }
}
