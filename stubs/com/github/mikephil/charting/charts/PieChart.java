// Stand-in for MPAndroidChart's PieChart (the chart library is not served): draws the slices, their values and the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import chartdata.ChartValues;
import chartdata.SliceDataSet;

public class PieChart extends View {

    /** A part of the chart that can be switched off (description, legend). */
    public static final class Component {
        private boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * This switch is stored but never read, so no description is drawn here, while MPAndroidChart
     * draws its description text whenever the description is enabled.
     */
    private final Component description = new Component();
    private final Component legend = new Component();
    private ChartValues data;
    private CharSequence centerText = "";
    private float centerTextSize = sp(12f);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setData(ChartValues data) {
        this.data = data;
        invalidate();
    }

    public ChartValues getData() {
        return data;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = sp(size);
    }

    public Component getDescription() {
        return description;
    }

    public Component getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        SliceDataSet set = data.getDataSet();
        float legendHeight = legend.isEnabled() ? sp(14f) * set.getEntryCount() : 0f;
        float size = Math.min(getWidth(), getHeight() - legendHeight);
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = size / 2f, radius = size / 2f;
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sum = data.getYValueSum();
        float start = 270f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp(12f));
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getValue();
            if (!Float.isFinite(value)) {
                continue; // nothing to draw for a slice without a value
            }
            float sweep = sum > 0 ? 360f * value / sum : 0f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2f);
            float labelRadius = radius * 0.75f;
            float x = cx + (float) Math.cos(middle) * labelRadius, y = cy + (float) Math.sin(middle) * labelRadius;
            paint.setColor(Color.WHITE);
            canvas.drawText(data.getValueFormatter().getFormattedValue(value), x, y, paint);
            canvas.drawText(set.getEntryForIndex(i).getLabel(), x, y + sp(14f), paint);
            start += sweep;
        }
        // the hole with the centre text
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(centerTextSize);
        // Drawn as a single line, so line breaks in the centre text are not honoured, while
        // MPAndroidChart lays the centre text out over several lines.
        canvas.drawText(centerText.toString(), cx, cy + centerTextSize / 3f, paint);
        if (legend.isEnabled()) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(sp(12f));
            for (int i = 0; i < set.getEntryCount(); i++) {
                float y = size + sp(14f) * (i + 1);
                paint.setColor(set.getColor(i));
                canvas.drawRect(0, y - sp(10f), sp(10f), y, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(set.getEntryForIndex(i).getLabel(), sp(14f), y, paint);
            }
        }
    }
}
