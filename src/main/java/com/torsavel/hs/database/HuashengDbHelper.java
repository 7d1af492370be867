/*
 * Opens the Huasheng.db SQLite database at schema version 2 through a single shared helper and
 * defines two tables: version, whose columns track a download by url, start, end and finished, and
 * t_draft for drafts. New databases get both tables in onCreate, while databases at version 1 gain
 * t_draft in onUpgrade.
 */
package com.torsavel.hs.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torsavel.hs.HSApplication;

public class HuashengDbHelper extends SQLiteOpenHelper {
    private String createVersionSql = "create table if not exists version ( " +
            "id integer primary key autoincrement, " +
            " url text, " +
            " start integer, " +
            " end integer, " +
            " finished integer, " +
            " versioncode integer, " +
            " apkstatus INTEGER, " +
            " updateinfos TEXT, " +
            " downloadFile TEXT, " +
            " fileName TEXT);";

    /**
     * UNIQUE(serverId) rejects a second row with the same non-null serverId; SQLite still allows
     * many rows whose serverId is NULL.
     */
    private String createDraftSql = "CREATE TABLE IF NOT EXISTS t_draft (" +
            " id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            " serverId varchar(255) ," +
            " status varchar(255)," +
            " title varchar(255)," +
            " content text," +
            " content_url text ," +
            " strTags text ," +
            " uid varchar(255)," +
            " delFlat int ," +
            " local int ," +
            " toPublish int," +
            " albumId varchar(255)," +
            " version varchar(255)," +
            " updatetime timestamp," +
            " editable text ," +
            " syncWeibo int ," +
            " isTextSurplus int ," +
            " collectionTags int ," +
            " defaultKVValues TEXT ," +
            " review TEXT , " +
            " UNIQUE(serverId));";

    private static HuashengDbHelper instance;

    /**
     * Synchronized so that concurrent first calls build only one helper.
     */
    public static synchronized HuashengDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HuashengDbHelper(context);
        }
        return instance;
    }

    private HuashengDbHelper(Context context) {
        // A null context falls back to HSApplication.appContext; the version number 2 decides
        // whether onCreate or onUpgrade runs on open.
        super(context == null ? HSApplication.appContext : context, "Huasheng.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createVersionSql);
        db.execSQL(createDraftSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                db.execSQL(createDraftSql);
                break;
            default:
                break;
        }
    }

}
