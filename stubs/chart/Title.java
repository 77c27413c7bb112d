// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import graphics.Font;
import paint.Color;
import states.State;

/**
 * A chart's title text, with its paint and font; each change is reported to its StateListeners.
 */
public class Title extends State {

    public final String text;
    private Color paint = new Color(0xff000000);
    private Font font = new Font("sans-serif", 1, 28);

    public Title(String text) {
        this.text = text;
    }

    public void setPaint(Color paint) {
        this.paint = paint;
        fireStateChanged();
    }

    public void setFont(Font font) {
        this.font = font;
        fireStateChanged();
    }

    /**
     * Draws the title centred at the top of the given span and returns the height it takes.
     */
    float draw(Canvas canvas, float left, float top, float right) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(paint.argb);
        font.apply(p);
        p.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, (left + right) / 2, top + font.size, p);
        return font.size * 1.5f;
    }
}
