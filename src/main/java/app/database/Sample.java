/*
 * Plain data holder with a flag, an index, a count and a ratio.
 */
package app.database;

public class Sample {

    public boolean enabled;
    public int index;
    public int count;
    public float ratio;
}
