package com.renrotix.mobileprospotusd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The saved scores, one row a save, in a SQLite database on the device. Activities build it while
 * their fields are set, so the constructor only hands the Context to the helper, which first uses
 * it in open().
 */
public class DBAdapter 
{
	private static final String DATABASE_NAME = "scores.db";
	/**
	 * Raising this number makes the helper call onUpgrade on devices that already hold the table,
	 * and onUpgrade leaves the table as it is.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_TABLE = "scores";

	private final DatabaseHelper dbHelper;
	/**
	 * Stays null until open(), so insertUser and fetchFullInfo must only be called after open().
	 */
	private SQLiteDatabase db = null;

	public DBAdapter(Context ctx)
	{
		dbHelper = new DatabaseHelper(ctx);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
		DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		public void onCreate(SQLiteDatabase db)
		{
			// The counts are stored as TEXT, so a saved 7 reads back as the string "7".
			db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "name TEXT NOT NULL, success TEXT NOT NULL, unsuccess TEXT NOT NULL, date TEXT NOT NULL)");
		}

		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
		}
	}

	public DBAdapter open()
	{
		db = dbHelper.getWritableDatabase();
		return this;
	}

	public void close()
	{
		dbHelper.close();
	}

	// Stores one score with the date and time of the save, as "yyyy-MM-dd HH:mm:ss".
	public long insertUser(String name, String success, String unsuccess)
	{
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("success", success);
		values.put("unsuccess", unsuccess);
		// Locale.US keeps the digits ASCII whatever the device language, and HH is the 24-hour
		// clock.
		values.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		// Gives the new row's _id, or -1 when the insert fails, for example when name is null
		// against NOT NULL.
		return db.insert(DATABASE_TABLE, null, values);
	}

	// Every saved score, oldest first; the columns are read by position: name, success, unsuccess, date.
	public Cursor fetchFullInfo()
	{
		// AUTOINCREMENT never reuses an _id, so ordering by it gives the save order.
		return db.query(DATABASE_TABLE, new String[] {"name", "success", "unsuccess", "date"},
				null, null, null, null, "_id");
	}
}
