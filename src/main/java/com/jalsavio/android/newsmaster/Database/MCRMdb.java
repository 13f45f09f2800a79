/*
 * Holds the database file name, the schema version and the CREATE TABLE statements that the helper
 * runs on first open.
 */
package com.jalsavio.android.newsmaster.Database;

public class MCRMdb {
    public static final String DATABASE_NAME = "golf_db.db";
    /**
     * Raising this number makes the helper's onUpgrade drop and recreate both tables.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String R_CREATE = "create table golf_master " +
            " (idx INTEGER PRIMARY KEY AUTOINCREMENT," +
            "text1 TEXT," +
            "text2 TEXT," +
            "text3 TEXT," +
            "text4 TEXT," +
            "date TEXT);";

    //SETTING
    public static final String T_CREATE = "create table record_setting_lite "+
            " (device TEXT,"+
            "passwordyn TEXT,"+
            "password TEXT,"+
            "recordcall TEXT,"+
            "capacity TEXT,"+
            "display TEXT,"+
            "dropbox TEXT,"+
            "channel TEXT,"+
            "volumeup TEXT);";
}
