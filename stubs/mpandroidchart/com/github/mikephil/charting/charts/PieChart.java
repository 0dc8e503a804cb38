// Stands in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart: a View that draws the slices of
// its PieData in their colours (the highlighted one moved out), their labels and values when enabled, the hole
// with the centre text, and the legend. Touch, rotation and animation settings are only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

/**
 * There is no touch handling, so a tap never highlights a slice and the pie never turns, whatever
 * the rotation and tap flags below hold; MPAndroidChart handles both.
 */
public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float[] extraOffsets = new float[4];
    private PieData data;
    private boolean usePercentValues;
    private float dragDecelerationFrictionCoef;
    private CharSequence centerText;
    private boolean drawHoleEnabled = true;
    private float holeRadius = 50f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean drawEntryLabels = true;
    private int highlighted = -1;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    /** Space around the pie, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDragDecelerationFrictionCoef(float dragDecelerationFrictionCoef) {
        this.dragDecelerationFrictionCoef = dragDecelerationFrictionCoef;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
    }

    public void setDrawHoleEnabled(boolean drawHoleEnabled) {
        this.drawHoleEnabled = drawHoleEnabled;
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public void setHighlightPerTapEnabled(boolean highlightPerTapEnabled) {
        this.highlightPerTapEnabled = highlightPerTapEnabled;
    }

    public void setDrawEntryLabels(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    /** Highlights the entry at index x of the (only) data set. */
    public void highlightValue(float x, int dataSetIndex) {
        // Any index is taken as it is and dataSetIndex is ignored; the library clears the
        // highlight for a negative or unknown data set index and tells its selection listener.
        highlighted = (int) x;
        invalidate();
    }

    public void animateX(int durationMillis) {
        // The duration is ignored and the chart just redraws in its final state, where the library
        // animates the slices in over durationMillis.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing at all is drawn without data, where MPAndroidChart writes its no-data text in
        // the view instead.
        if (data == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        if (total <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * density);
        float left = getPaddingLeft() + extraOffsets[0] * density;
        float top = getPaddingTop() + extraOffsets[1] * density;
        float right = getWidth() - getPaddingRight() - extraOffsets[2] * density;
        float bottom = getHeight() - getPaddingBottom() - extraOffsets[3] * density;
        // The Description is handed out but never drawn, unlike the library, which writes its text
        // in a corner while it is enabled.
        if (legend.isEnabled()) {
            bottom -= drawLegend(canvas, dataSet, left, bottom, density);
        }

        float shift = dataSet.getSelectionShift() * density;
        float radius = Math.min(right - left, bottom - top) / 2f - shift;
        float hole = drawHoleEnabled ? radius * holeRadius / 100f : 0;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float angle = rotationAngle;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getValue() / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float dx = i == highlighted ? (float) Math.cos(middle) * shift : 0;
            float dy = i == highlighted ? (float) Math.sin(middle) * shift : 0;
            oval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            String text = sliceText(entry, total);
            if (text != null) {
                float r = (radius + hole) / 2f;
                canvas.drawText(text, cx + dx + (float) Math.cos(middle) * r,
                        cy + dy + (float) Math.sin(middle) * r, textPaint);
            }
            angle += sweep;
        }
        // Only the white hole is drawn; the library also draws a translucent ring around the hole
        // by default.
        if (hole > 0) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        if (drawCenterText && centerText != null) {
            int width = (int) ((hole > 0 ? hole : radius) * 1.6f);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(Color.BLACK);
            StaticLayout layout = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /** The label and/or value written on a slice, or null. */
    private String sliceText(PieEntry entry, float total) {
        StringBuilder text = new StringBuilder();
        if (drawEntryLabels && entry.getLabel() != null) {
            text.append(entry.getLabel());
        }
        if (data.isDrawValues()) {
            text.append(text.length() > 0 ? " " : "").append(usePercentValues
                    ? String.format(Locale.US, "%.1f %%", entry.getValue() / total * 100f)
                    : String.valueOf(entry.getValue()));
        }
        return text.length() > 0 ? text.toString() : null;
    }

    /** Draws one row of colour squares and labels along the bottom; returns the height it takes. */
    private float drawLegend(Canvas canvas, PieDataSet dataSet, float left, float bottom, float density) {
        float size = 8 * density;
        float gap = 6 * density;
        float x = left;
        float baseline = bottom - textPaint.descent();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.DKGRAY);
        List<PieEntry> entries = dataSet.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(dataSet.getColor(i));
            canvas.drawRect(x, baseline - size, x + size, baseline, paint);
            x += size + gap / 2;
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + gap;
        }
        return textPaint.getFontSpacing() + gap;
    }
}
