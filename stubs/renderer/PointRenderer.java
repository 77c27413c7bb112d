// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;

import app.events.ToggleEvent;
import app.events.ToggleListener;
import graphics.Offset;
import paint.Color;

/**
 * Draws each series as a line through its points (in the line paint, when lines are on) and a
 * shape at each point (filled with the fill paint, outlined in the series paint). Each change is
 * reported to its ToggleListeners.
 */
public class PointRenderer {

    private final Paint fillPaint;
    private final Paint linePaint;
    private final boolean linesVisible;
    private boolean drawOutlines;
    private final HashMap<Integer, Boolean> shapesVisible = new HashMap<>();
    private final HashMap<Integer, Offset> shapes = new HashMap<>();
    private final HashMap<Integer, Float> strokeWidths = new HashMap<>();
    private final HashMap<Integer, Color> paints = new HashMap<>();
    private final ArrayList<ToggleListener> listeners = new ArrayList<>();

    public PointRenderer(Paint fillPaint, Paint linePaint, boolean linesVisible) {
        this.fillPaint = fillPaint;
        this.linePaint = linePaint;
        this.linesVisible = linesVisible;
    }

    public void addToggleListener(ToggleListener listener) {
        listeners.add(listener);
    }

    public void setSeriesShapesVisible(int series, Boolean visible) {
        shapesVisible.put(series, visible);
        fireToggled(true);
    }

    public void setDrawOutlines(boolean outlines) {
        drawOutlines = outlines;
        fireToggled(false);
    }

    public void setSeriesShape(int series, Offset shape) {
        shapes.put(series, shape);
        fireToggled(false);
    }

    public void setSeriesStrokeWidth(int series, float width) {
        strokeWidths.put(series, width);
        fireToggled(false);
    }

    public void setSeriesPaint(int series, Color paint) {
        paints.put(series, paint);
        fireToggled(false);
    }

    /**
     * Draws one series given as pixel positions.
     */
    public void drawSeries(Canvas canvas, int series, float[] xs, float[] ys) {
        Color seriesColor = paints.containsKey(series) ? paints.get(series) : new Color(0xff0000ff);
        if (linesVisible && xs.length > 1) {
            Path path = new Path();
            path.moveTo(xs[0], ys[0]);
            for (int i = 1; i < xs.length; i++) {
                path.lineTo(xs[i], ys[i]);
            }
            Paint line = new Paint(linePaint);
            line.setAntiAlias(true);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(strokeWidths.containsKey(series) ? strokeWidths.get(series) : 1f);
            canvas.drawPath(path, line);
        }
        if (Boolean.TRUE.equals(shapesVisible.get(series))) {
            Offset shape = shapes.containsKey(series) ? shapes.get(series) : new Offset(-3, -3, 6, 6);
            Paint fill = new Paint(fillPaint);
            fill.setStyle(Paint.Style.FILL);
            Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
            outline.setStyle(Paint.Style.STROKE);
            outline.setColor(seriesColor.argb);
            for (int i = 0; i < xs.length; i++) {
                RectF r = new RectF(xs[i] + shape.x, ys[i] + shape.y, xs[i] + shape.x + shape.width, ys[i] + shape.y + shape.height);
                canvas.drawRect(r, fill);
                if (drawOutlines) {
                    canvas.drawRect(r, outline);
                }
            }
        }
    }

    private void fireToggled(boolean visibility) {
        ToggleEvent event = new ToggleEvent(this, visibility);
        for (ToggleListener l : listeners) {
            l.onToggled(event);
        }
    }
}
