/*
 * Keeps quiz rows in one SQLite table whose question and explanation columns hold byte arrays and
 * whose answer column holds an int. The helper creates the table on first open and drops and
 * rebuilds it when the version given to the superclass rises. open() must run before insert() or
 * getAll(), since both use the database handle it stores.
 */
package com.obdarel.goffree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbAdapter extends SQLiteOpenHelper {

    public static final String DB_NAME = "quiz_data_enc";
    public static final String TABLE_DESIGN_PATTERNS = "design_patterns";
    public static final String COLUMN_QUESTION = "question";
    public static final String COLUMN_ANSWER = "answer";
    public static final String COLUMN_EXPLANATION = "explanation";

    private String DB_CREATE =
            "CREATE TABLE " + TABLE_DESIGN_PATTERNS + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            COLUMN_QUESTION + " BLOB NOT NULL," +
            COLUMN_ANSWER + " INTEGER NOT NULL,"+
            COLUMN_EXPLANATION + " BLOB NOT NULL);";

    /**
     * Set only by open(); stays null until open() has been called.
     */
    private SQLiteDatabase db;

    /**
     * Version 1 is passed here; raising it is what makes the helper call onUpgrade on the next
     * open.
     */
    public DbAdapter(Context context)
    {
        super(context, DB_NAME, null, 1);
    }

    public SQLiteDatabase open()
    {
        db = this.getWritableDatabase();
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // create anyway
        db.execSQL(DB_CREATE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored row before the table is rebuilt empty.
        db.execSQL("DROP TABLE " + TABLE_DESIGN_PATTERNS + " ;");
        onCreate(db);
    }

    /**
     * The returned row id is ignored, so a failed insert passes without notice.
     */
    public void insert(byte[] question, int answer, byte[] explanation){
        ContentValues values = new ContentValues();
        values.put(COLUMN_QUESTION, question);
        values.put(COLUMN_ANSWER, answer);
        values.put(COLUMN_EXPLANATION, explanation);
        db.insert(TABLE_DESIGN_PATTERNS, null, values);
    }

    public Cursor getAll(){
      // Null arguments select every column and every row with no ordering clause.
      return db.query(TABLE_DESIGN_PATTERNS, null, null, null, null, null, null);
    }

}
