// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package axis;

/**
 * The tick sizes an axis may choose from: 1, 2 and 5 times each power of ten, whole numbers only
 * for integer units.
 */
public class Labels {

    private final boolean integers;

    Labels(boolean integers) {
        this.integers = integers;
    }

    public static Labels createIntegerTickUnits() {
        return new Labels(true);
    }

    /**
     * The smallest tick size that puts at least minGap pixels between ticks on an axis of the
     * given length in pixels.
     */
    double select(double range, float pixels, float minGap) {
        double[] steps = {1, 2, 5};
        for (double power = integers ? 1 : 1e-6; power < 1e12; power *= 10) {
            for (double step : steps) {
                double size = step * power;
                if (size / range * pixels >= minGap) {
                    return size;
                }
            }
        }
        return range;
    }
}
