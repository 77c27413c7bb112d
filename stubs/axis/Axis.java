// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package axis;

import android.graphics.Canvas;
import android.graphics.Paint;

import graphics.Font;
import paint.Color;
import tasks.Task;

/**
 * A numeric axis: its label, range (fixed by setRange, else taken from the data with the lower and
 * upper margins), tick labels and axis line. Each change is reported to its TaskListeners.
 */
public class Axis extends Task {

    public final String label;
    private boolean autoRange = true;
    private double lower;
    private double upper = 1;
    private double lowerMargin = 0.05;
    private double upperMargin = 0.05;
    private boolean tickMarksVisible = true;
    private Color labelPaint = new Color(0xff000000);
    private Color axisLinePaint = new Color(0xff808080);
    private Color tickLabelPaint = new Color(0xff000000);
    private Font labelFont = new Font("sans-serif", 0, 24);
    private Font tickLabelFont = new Font("sans-serif", 0, 20);
    private Labels tickUnits = new Labels(false);

    public Axis(String label) {
        this.label = label;
    }

    public void setTickMarksVisible(boolean visible) { tickMarksVisible = visible; fireTaskChanged(); }

    public void setLabelPaint(Color paint) { labelPaint = paint; fireTaskChanged(); }

    public void setAxisLinePaint(Color paint) { axisLinePaint = paint; fireTaskChanged(); }

    public void setTickLabelPaint(Color paint) { tickLabelPaint = paint; fireTaskChanged(); }

    public void setLowerMargin(double margin) { lowerMargin = margin; fireTaskChanged(); }

    public void setUpperMargin(double margin) { upperMargin = margin; fireTaskChanged(); }

    public void setLabelFont(Font font) { labelFont = font; fireTaskChanged(); }

    public void setTickLabelFont(Font font) { tickLabelFont = font; fireTaskChanged(); }

    public void setStandardTickUnits(Labels units) { tickUnits = units; fireTaskChanged(); }

    public void setRange(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
        autoRange = false;
        fireTaskChanged();
    }

    /**
     * The range shown for data between min and max (NaN when there is none).
     */
    public double[] range(double min, double max) {
        if (!autoRange) {
            return new double[]{lower, upper};
        }
        if (Double.isNaN(min)) {
            return new double[]{0, 1};
        }
        if (max - min < 1e-9) {
            return new double[]{min - 0.5, max + 0.5};
        }
        double length = max - min;
        return new double[]{min - length * lowerMargin, max + length * upperMargin};
    }

    /**
     * The tick values of a range drawn over the given pixels.
     */
    public double[] ticks(double[] range, float pixels) {
        double length = range[1] - range[0];
        double unit = tickUnits.select(length, pixels, tickLabelFont.size * 2.5f);
        int first = (int) Math.ceil(range[0] / unit - 1e-9);
        int last = (int) Math.floor(range[1] / unit + 1e-9);
        double[] ticks = new double[Math.max(0, last - first + 1)];
        for (int i = 0; i < ticks.length; i++) {
            ticks[i] = (first + i) * unit;
        }
        return ticks;
    }

    public static String format(double value) {
        if (Math.abs(value - Math.rint(value)) < 1e-9) {
            return String.valueOf((long) Math.rint(value));
        }
        return String.valueOf((float) value);
    }

    public Paint tickLabelPaint() {
        return paint(tickLabelPaint, tickLabelFont);
    }

    public Paint labelPaint() {
        return paint(labelPaint, labelFont);
    }

    public float tickLength() {
        return tickMarksVisible ? tickLabelFont.size / 3f : 0;
    }

    public void drawLine(Canvas canvas, float x0, float y0, float x1, float y1) {
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(axisLinePaint.argb);
        line.setStrokeWidth(2);
        canvas.drawLine(x0, y0, x1, y1, line);
    }

    /**
     * Draws a tick mark at (x, y) and the value's label beyond it: below a horizontal axis, left
     * of an upright one.
     */
    public void drawTick(Canvas canvas, float x, float y, boolean horizontal, double value) {
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(axisLinePaint.argb);
        float length = tickLength();
        Paint text = tickLabelPaint();
        if (horizontal) {
            canvas.drawLine(x, y, x, y + length, line);
            text.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(format(value), x, y + length + tickLabelFont.size, text);
        } else {
            canvas.drawLine(x - length, y, x, y, line);
            text.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(value), x - length - 4, y + tickLabelFont.size / 3f, text);
        }
    }

    private static Paint paint(Color color, Font font) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color.argb);
        font.apply(paint);
        return paint;
    }
}
