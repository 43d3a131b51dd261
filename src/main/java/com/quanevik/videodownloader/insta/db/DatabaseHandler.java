/*
 * SQLite store for favourite Instagram users, kept in the single table instaFav. Methods look up,
 * add and delete rows by the user's pk.
 */
package com.quanevik.videodownloader.insta.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quanevik.videodownloader.insta.model.story.UserModel;

public class DatabaseHandler extends SQLiteOpenHelper {


    private static final String DATABASE_NAME = "instapro.db";
    private static final int DATABASE_VERSION = 3;

    public static final String FAV_INSTA_TABLE_NAME = "instaFav";
    /**
     * pk has no UNIQUE constraint, so the same user can be stored more than once. autoId is the
     * only key.
     */
    private static final String FAV_INSTA_BODY_TABLE_CREATE = "CREATE TABLE" + " " + FAV_INSTA_TABLE_NAME + "(autoId INTEGER" + " " + "PRIMARY KEY AUTOINCREMENT," + "pk" + " " + "TEXT," + "username" + "  " + "TEXT," + "full_name" + "  " + "TEXT DEFAULT ''," + "profile_pic_id" + "  " + "TEXT," + "profile_pic_url" + "  " + "TEXT)";
    private static final String FAV_INSTA_BODY_TABLE_DELETE = "DROP TABLE IF EXISTS " + FAV_INSTA_TABLE_NAME;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening the database here runs onCreate or onUpgrade at once, rather than on the first
        // query.
        this.getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(FAV_INSTA_BODY_TABLE_CREATE);
    }

    /**
     * Any version change drops the table and recreates it, so all saved favourites are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(FAV_INSTA_BODY_TABLE_DELETE);
        db.execSQL(FAV_INSTA_BODY_TABLE_CREATE);
    }

    /**
     * Returns true when at least one row has this pk. The cursor is closed on both branches.
     */
    public boolean checkFavUserData(String pk) {
        String query = "SELECT  * FROM instaFav WHERE pk=?";
        SQLiteDatabase dbObj = this.getWritableDatabase();
        Cursor cursor = dbObj.rawQuery(query, new String[]{String.valueOf(pk)});
        cursor.getCount();
        cursor.moveToFirst();
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Removes every row with this pk, including duplicates. A pk with no rows changes nothing.
     */
    public void deleteFavInstaUser(String pk) {
        SQLiteDatabase dbObj = this.getWritableDatabase();
        dbObj.execSQL("delete from instaFav where pk=?", new Object[]{pk});
    }

    /**
     * Inserts without checking for duplicates; checkFavUserData tells whether the pk is already
     * stored.
     */
    public void addFavInstaUser(UserModel user) {
        ContentValues values = new ContentValues();
        values.put("pk", user.getPk());
        values.put("username", user.getUsername());
        values.put("full_name", user.getFull_name());
        values.put("profile_pic_url", user.getProfile_pic_url());
        this.getWritableDatabase().insert(FAV_INSTA_TABLE_NAME, null, values);
    }
}
