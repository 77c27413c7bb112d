// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package graphics;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A typeface family, style (Typeface.NORMAL, BOLD, ...) and size in pixels.
 */
public class Font {

    public final String name;
    public final int style;
    public final int size;

    public Font(String name, int style, int size) {
        this.name = name;
        this.style = style;
        this.size = size;
    }

    /**
     * Applies this font to a paint.
     */
    public void apply(Paint paint) {
        paint.setTypeface(Typeface.create(name, style));
        paint.setTextSize(size);
    }
}
