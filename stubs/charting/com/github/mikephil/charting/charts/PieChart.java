// Small stand-in for MPAndroidChart: only what this app calls, with a simple pie drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Draws its data as a pie: each slice's angle is its share of the positive total, filled in the
 * slice colour, with the value written in the value text colour. Listeners are accepted but no
 * gesture or selection is reported.
 */
public class PieChart extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private float extraBottomOffsetDp;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        slicePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f,
                getResources().getDisplayMetrics()));
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    /** Space, in dp, kept free below the pie (at most half the view height). */
    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffsetDp = offsetDp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) {
            return;
        }
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.max(0f, set.getEntryForIndex(i).getValue());
        }
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        // The offset never takes more than half the height, so a short view still shows the pie.
        height -= Math.min(extraBottomOffsetDp * density, height / 2f);
        float size = Math.min(width, height);
        if (total <= 0f || size <= 0f) {
            return;
        }
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        float radius = size / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setColor(set.getValueTextColor());

        float start = -90f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = Math.max(0f, set.getEntryForIndex(i).getValue());
            if (value == 0f) {
                continue;
            }
            float sweep = value / total * 360f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, slicePaint);

            double middle = Math.toRadians(start + sweep / 2f);
            float tx = cx + (float) Math.cos(middle) * radius * 0.6f;
            float ty = cy + (float) Math.sin(middle) * radius * 0.6f
                    - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(format(value), tx, ty, textPaint);
            start += sweep;
        }
    }

    private static String format(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
