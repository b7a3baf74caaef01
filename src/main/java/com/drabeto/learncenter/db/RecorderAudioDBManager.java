package com.drabeto.learncenter.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.learncenter.bean.AudioBean;

import java.util.ArrayList;

/**
 * Singleton wrapper over the private SQLite file learn.db, holding one table of saved audio
 * entries per table name.
 */
public class RecorderAudioDBManager {
    private SQLiteDatabase db;
    private static RecorderAudioDBManager mRecordDB;
    /**
     * Built when the instance is created and rebuilt on every getInstance call, so it uses
     * whatever TABLENAME held at the most recent call.
     */
    private String tabel = createTableSql();

    private static String createTableSql() {
        return "CREATE table IF NOT EXISTS _" + TABLENAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,playLink TEXT,customerId long,coverImg TEXT,name TEXT)";
    }
    private static final String DBNAME = "learn.db";
    private static String TABLENAME;

    /**
     * Every call replaces the shared TABLENAME before an instance is built. The first call, and
     * any call after an add or delete closed the connection, creates a new instance. All
     * following operations on the single instance then target the table from the most recent call.
     */
    public static RecorderAudioDBManager getInstance(Context context, String tablename) {
        TABLENAME = tablename;
        if (mRecordDB == null || !mRecordDB.db.isOpen()) {
            mRecordDB = new RecorderAudioDBManager(context);
        }
        mRecordDB.tabel = createTableSql();
        return mRecordDB;
    }


    public RecorderAudioDBManager(Context context) {
        // Uses MODE_PRIVATE, so the database file belongs to this app alone.
        db = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
    }


    /**
     * add audioBook
     *
     * @param entry
     */
    public void addAudioBook(AudioBean entry) {
        // The add, delete and query methods each issue the CREATE IF NOT EXISTS first, so the
        // table need not already exist.
        db.execSQL(tabel);
        db.execSQL("insert into _" + TABLENAME + " (customerId,playLink,coverImg,name) values(?,?,?,?)", new Object[]{entry.getCustomerId(), entry.getPlayLink(), entry.getCoverImg(), entry.getName()});
        // The connection is closed after every add.
        close();
    }

    /**
     * delete audioBook
     *
     * @param id audioBook playLink
     */
    public void deleteAudioBook(String id) {
        db.execSQL(tabel);
        // Matches on playLink only, so every row with that link is removed, whatever its
        // customerId.
        String DELETE_DATA = "DELETE FROM _" + TABLENAME + " WHERE playLink=?";
        db.execSQL(DELETE_DATA, new Object[]{id});
        close();

    }


    /**
     * update audioBook
     *
     * @param entry
     */
    public void updateAudioBook(AudioBean entry) {

    }

    /**
     * query all stored audio books of the given customer, newest first
     *
     * @param customId
     * @return ArrayList<AudioBean>
     */
    public ArrayList<AudioBean> getAudioBookList(long customId) {
        ArrayList<AudioBean> groupAlbumList = new ArrayList<>();
        try {
            db.execSQL(tabel);
            // All rows are read and filtered by customer in Java, not in SQL. Ordering by _id DESC
            // lists the most recent inserts first.
            Cursor cursor = db.rawQuery("SELECT * from _" + TABLENAME + " ORDER BY _id DESC", null);
            while (cursor.moveToNext()) {
                AudioBean entity = new AudioBean();
                entity.setCoverImg(cursor.getString(cursor.getColumnIndex("coverImg")));
                long customerId = cursor.getLong(cursor.getColumnIndex("customerId"));
                entity.setCustomerId(customerId);
                entity.setPlayLink(cursor.getString(cursor.getColumnIndex("playLink")));
                entity.setName(cursor.getString(cursor.getColumnIndex("name")));
                // Rows belonging to other customers are read but dropped.
                if (customId == customerId) {
                    groupAlbumList.add(entity);
                }

            }
            // This is skipped if reading throws, and the exception is swallowed. The caller then
            // gets the rows collected so far, which may be an empty list.
            cursor.close();
        } catch (Exception e) {

        }

        return groupAlbumList;
    }


    public void close() {
        if (db != null) {
            db.close();
        }
    }

}
