package app.database;

/**
 * A licence class (e.g. code "CDL"); categories and saved results belong to one.
 */
public class Permission {

    public String code;
    public String name;
}
