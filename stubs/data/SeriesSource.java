// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package data;

import java.util.ArrayList;

/**
 * A collection of series.
 */
public class SeriesSource implements DataSource {

    private final ArrayList<Series> series = new ArrayList<>();

    public void addSeries(Series s) {
        series.add(s);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public int getItemCount(int s) {
        return series.get(s).items.size();
    }

    public double getX(int s, int item) {
        return series.get(s).items.get(item)[0];
    }

    public double getY(int s, int item) {
        return series.get(s).items.get(item)[1];
    }
}
