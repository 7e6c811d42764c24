package com.zaldavo.tenth.social.science.mcq.gseb.Graph;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

/**
 * Fills the result pie chart. Slice i takes its colour from SLICE_COLORS by index, so the first
 * slice ("Wrong") is red and the second ("Right") is green.
 */
public class SetValue_Graph {

    private static final int[] SLICE_COLORS = {
            Color.rgb(229, 57, 53),   // red
            Color.rgb(67, 160, 71),   // green
            Color.rgb(30, 136, 229),  // blue
            Color.rgb(251, 140, 0),   // orange
            Color.rgb(142, 36, 170)   // purple
    };

    /**
     * Gives the chart one slice per name, valued by the count at the same index.
     */
    public void setPieChart(Context context, PieChart pieChart, ArrayList<String> names, ArrayList<String> counts) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            entries.add(new PieEntry(Float.parseFloat(counts.get(i)), names.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(SLICE_COLORS);
        pieChart.setData(new PieData(dataSet));
        pieChart.invalidate();
    }

    /**
     * Sets the colour of the values' text and redraws; setPieChart must have run first.
     */
    public void setPieGraphData(PieChart pieChart, int color) {
        pieChart.getData().getDataSet().setValueTextColor(color);
        pieChart.invalidate();
    }
}
