// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package data;

/**
 * Series of (x, y) items.
 */
public interface DataSource {

    int getSeriesCount();

    int getItemCount(int series);

    double getX(int series, int item);

    double getY(int series, int item);
}
