/*
 * Mutable request for DatabaseHelper.execute; columns starts with 20 empty slots, and only the
 * first columnCount are read.
 */
package app.database;

public class QueryRequest {

    public String table;
    public String where;
    public String groupBy;
    public String orderBy;

    private static int maxColumns = 20; // Column arrays size
    public int action;
    public int columnCount;
    public Column[] columns = new Column[maxColumns];
}
