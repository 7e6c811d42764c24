// Small stand-in for MPAndroidChart: only what this app calls, with a simple pie drawing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The slices of a pie, their colours (reused in turn) and the colour of their value text. */
public class PieDataSet {
    private final List<PieEntry> entries;
    private int[] colors = {Color.GRAY};
    private int valueTextColor = Color.BLACK;

    /** The entries are copied; the label is not shown by this stand-in. */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = new ArrayList<>(entries);
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColors(int... colors) {
        this.colors = colors.clone();
    }

    /** Colour of slice {@code index}; the list starts over when there are more slices. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
