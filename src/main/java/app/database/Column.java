/*
 * Holds a column name, its value as text, and a type code that DatabaseHelper uses to parse that
 * text back; no setter touches type, so callers set it themselves.
 */
package app.database;

public class Column {

    public int type;
    public String name;
    public String value;

    public void setString(String name, String value){
        this.name = name;
        this.value = value;
    }

    public void setInt(String name, int value){
        this.name = name;
        this.value = String.valueOf(value);
    }

    public void setFloat(String name, float value){
        this.name = name;
        this.value = String.valueOf(value);
    }

    public void setNullValue(String name){
        this.name = name;
        this.value = null;
    }
}
