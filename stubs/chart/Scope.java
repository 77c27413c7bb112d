// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import app.events.NodeEvent;
import app.events.NodeListener;
import app.events.StateEvent;
import app.events.StateListener;
import graphics.Bounds;
import paint.Color;
import plot.Plot;

/**
 * A chart: background, optional border, title and one plot. Changes to it, its title or its plot
 * go to its BaseListeners; each finished drawing goes to its RangeListeners (0 to 100 percent).
 */
public class Scope extends scopes.Scope implements NodeListener, StateListener {

    private final Title title;
    private final Plot plot;
    private boolean borderVisible = true;
    private Color backgroundPaint = new Color(0xffffffff);

    public Scope(Title title, Plot plot) {
        this.title = title;
        this.plot = plot;
        title.addStateListener(this);
        plot.addNodeListener(this);
    }

    public Title getTitle() { return title; }

    public Plot getPlot() { return plot; }

    public void setBorderVisible(boolean visible) { borderVisible = visible; fireChanged(); }

    public void setBackgroundPaint(Color paint) { backgroundPaint = paint; fireChanged(); }

    public void onNodeChanged(NodeEvent event) { fireChanged(); }

    public void onStateChanged(StateEvent event) { fireChanged(); }

    /**
     * Draws the chart into area. The anchor (a touch point, may be null) is not used by this chart.
     */
    public void draw(Canvas canvas, Bounds area, PointF anchor, Renderer info) {
        RectF r = new RectF(area.x, area.y, area.x + area.width, area.y + area.height);
        Paint fill = new Paint();
        fill.setColor(backgroundPaint.argb);
        canvas.drawRect(r, fill);
        float pad = 8;
        float top = r.top + pad + title.draw(canvas, r.left, r.top + pad, r.right);
        plot.draw(canvas, new RectF(r.left + pad, top, r.right - pad, r.bottom - pad), info);
        if (borderVisible) {
            Paint border = new Paint();
            border.setStyle(Paint.Style.STROKE);
            border.setColor(0xff000000);
            canvas.drawRect(r, border);
        }
        fireRange(0, 100);
    }
}
