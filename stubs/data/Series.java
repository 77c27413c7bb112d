// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package data;

import java.util.ArrayList;

/**
 * One named series of (x, y) items, in the order added.
 */
public class Series {

    public final String key;
    final ArrayList<double[]> items = new ArrayList<>();

    public Series(String key) {
        this.key = key;
    }

    public void add(double x, double y) {
        items.add(new double[]{x, y});
    }
}
