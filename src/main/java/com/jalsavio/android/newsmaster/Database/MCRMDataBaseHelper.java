/*
 * Opens the SQLite database named in MCRMdb and builds its two tables from the MCRMdb create
 * statements. On a version change it drops both tables and recreates them, so stored rows are
 * lost.
 */
package com.jalsavio.android.newsmaster.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MCRMDataBaseHelper extends SQLiteOpenHelper {

    public MCRMDataBaseHelper(Context context){
        super(context, MCRMdb.DATABASE_NAME, null, MCRMdb.DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(MCRMdb.R_CREATE);
        db.execSQL(MCRMdb.T_CREATE);
    }

    @Override

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        db.execSQL("DROP TABLE IF EXISTS golf_master");
        db.execSQL("DROP TABLE IF EXISTS record_setting_lite");
        onCreate(db);
    }

}
