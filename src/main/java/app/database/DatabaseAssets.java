package app.database;

/**
 * Where the database file that DatabaseHelper copies is found among the assets.
 */
public class DatabaseAssets {

    public static String getAssetName(String dbName) {
        return "databases/" + dbName;
    }
}
