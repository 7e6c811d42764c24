// Small stand-in for MPAndroidChart: only what this app calls, with a simple pie drawing.
package com.github.mikephil.charting.data;

/** One pie slice: a value and the label it stands for. */
public class PieEntry extends Entry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
