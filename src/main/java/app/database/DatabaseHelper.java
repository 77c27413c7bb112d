/*
 * Keeps one SQLite file open for the app. initDatabase copies a bundled asset to dbPath + dbName
 * when that file is missing, then opens it read-write in a field that every later call uses.
 * Queries leave their result in one shared cursor positioned on the first row, and getCount,
 * advance and the read methods then walk that cursor. Each new query closes the previous cursor.
 * QueryRequest objects carry the table, where clause and typed columns, and execute routes them by
 * action code. The static dbPath and dbName must be set before construction and before
 * initDatabase.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Connection opened by initDatabase and set to null by release; insert, delete, query, update,
     * queryRaw and exec all dereference it, so initDatabase must run first.
     */
    private SQLiteDatabase database;
    private String path;
    /**
     * The single result cursor; each new query and release close the old one before replacing it.
     */
    private Cursor cursor;

    /**
     * Shared by all instances; dbPath is joined to dbName with no separator, so "dir/" + "app.db"
     * gives "dir/app.db" while "dir" would give "dirapp.db".
     */
    public static String dbPath;
    public static String dbName;

    public DatabaseHelper(Context context, int version){
        // dbName is read here, so it must already be set when the helper is built.
        super(context, dbName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void copyFromAssets(Context context) throws IOException {

        // The asset stream opens before the output file, so a missing asset throws without
        // creating anything at the destination.
        InputStream in = context.getAssets().open(DatabaseAssets.getAssetName(dbName));
        OutputStream out = null;
        try {
            String path = dbPath + dbName;
            File file = new File(path);
            // Creates missing parent directories, without which FileOutputStream cannot create the
            // file.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(path);

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the len
            // bytes actually read.
            while((len = in.read(buf))>0){
                out.write(buf, 0, len);
            }
            out.flush();
        } finally {
            // The nested finally closes the input even if closing the output throws.
            try {
                if (out != null) {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    public boolean initDatabase(Context context){
        path = dbPath + dbName;
        if(!fileExists(path)){
            // Lets SQLiteOpenHelper open or create its own database before the asset copy writes
            // the file at path.
            getReadableDatabase();
            try{
                copyFromAssets(context);
            }catch(IOException ex){
                // A failed copy removes the partial file and reports false without opening it.
                new File(path).delete();
                return false;
            }
        }
        // Closes any earlier cursor and connection so that a repeated initDatabase call does not
        // leave one open.
        release();
        database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        return true;
    }

    public boolean fileExists(String path){
        File file = new File(path);
        return file.exists();
    }

    public synchronized boolean release() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        if (database != null) {
            database.close();
            database = null;
        }
        return true;
    }

    /**
     * Returns true only when a cursor was open and is now closed.
     */
    public boolean closeCursor(QueryRequest request){
        if (cursor != null) {
            cursor.close();
            cursor = null;
            return true;
        }
        return false;
    }

    /**
     * Deletes the file at the path that initDatabase stored.
     */
    public boolean deleteFile(){
        return new File(path).delete();
    }

    public boolean insert(QueryRequest request){
        ContentValues values = new ContentValues();
        // Only the first columnCount slots are read, so each of them must hold a Column and the
        // count must not exceed the 20-slot array.
        for (int i = 0; i < request.columnCount; i++){
            Column column = request.columns[i];
            // column.type: 0 = text, 1 = integer, 2 = real
            switch (column.type){
                case 0:
                    values.put(column.name, column.value);
                    break;
                case 1:
                    // parseInt throws NumberFormatException on a null or non-integer value such as
                    // "2.5"; type codes other than 0–2 add nothing to the values.
                    values.put(column.name, Integer.parseInt(column.value));
                    break;
                case 2:
                    values.put(column.name, Double.parseDouble(column.value));
                    break;
            }
        }
        Log.d("INSERT", request.table);
        // SQLiteDatabase.insert returns the new row id, or -1 on error, so only -1 counts as
        // failure.
        return (database.insert(request.table, null, values) != -1);
    }

    public boolean delete(QueryRequest request){
        // The where clause is used without bind arguments, and a null where deletes every row; the
        // result is true only when at least one row was removed.
        int ok = database.delete(request.table, request.where, null);
        return (ok != 0);
    }

    public boolean queryRaw(String sql, String... args){
        closeCursor(null);
        cursor = database.rawQuery(sql, args);
        // moveToFirst places the cursor on the first row for the read methods; an empty result
        // returns false but leaves the cursor open until the next query or release.
        return cursor != null && cursor.moveToFirst();
    }

    public boolean query(QueryRequest request){
        String[] sColumns = new String[request.columnCount];
        for (int i = 0; i < request.columnCount; i++){
            sColumns[i] = request.columns[i].name;
        }

        closeCursor(null);
        // Only the column names are used here, so types and values are ignored; having is passed
        // as null.
        cursor = database.query(request.table, sColumns, request.where, null, request.groupBy, null, request.orderBy);

        return cursor != null && cursor.moveToFirst();
    }

    public boolean update(QueryRequest request){
        ContentValues values = new ContentValues();
        for (int i = 0; i < request.columnCount; i++){
            Column column = request.columns[i];
            // column.type: 0 = text, 1 = integer, 2 = real
            switch(column.type){
                case 0:
                    values.put(column.name, column.value);
                    break;
                case 1:
                    values.put(column.name, Integer.parseInt(column.value));
                    break;
                case 2:
                    values.put(column.name, Double.parseDouble(column.value));
                    break;
            }
        }
        return (database.update(request.table, values, request.where, null) != -1);
    }

    /**
     * Needs a cursor from query or queryRaw, because before any query the field is null.
     */
    public int getCount(){
        return cursor.getCount();
    }

    public boolean advance(){
        // Returns false after the last row, so callers read the row moveToFirst selected before
        // advancing.
        return cursor.moveToNext();
    }

    public String readString(int index){
        return cursor.getString(index);
    }

    public int readInt(int index){
        return cursor.getInt(index);
    }

    public double readDouble(int index){
        return cursor.getDouble(index);
    }

    public void exec(String sql, Object... args){
        // Runs a statement with bind arguments and returns no result set.
        database.execSQL(sql, args);
    }

    public boolean execute(QueryRequest request){
        boolean ok = true;
        // request.action: 100 = query, 101 = update, 102 = insert, 103 = delete
        switch(request.action){
            case 102:
                ok = insert(request);
                break;
            case 101:
                ok = update(request);
                break;
            case 103:
                ok = delete(request);
                break;
            case 100:
                ok = query(request);
                break;
        }
        // An unknown action runs nothing and still reports true.
        return ok;
    }
}
