package com.zalmerex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the app database with its badges, messages and users tables.
 */
public class BadgeSQLiteHelper extends SQLiteOpenHelper  {

	String sqlCreate = "CREATE TABLE badges (name TEXT, description TEXT, file TEXT, active INTEGER, day INTEGER, month INTEGER, year INTEGER, hour INTEGER, minute INTEGER)";
	
	String sqlCreateMessages = "create table messages (email TEXT, subject TEXT, body TEXT, file TEXT)";
	
	String sqlCreateUsers = "create table users (name TEXT, email TEXT, allowProgrammed INTEGER, ban INTEGER)";
	
	
	public BadgeSQLiteHelper(Context contexto, String nombre,
		SQLiteDatabase.CursorFactory factory, int version) {
		super(contexto, nombre, factory, version);
	}

	/**
	 * The main screen and the contacts thread open the database at once on a first start: one
	 * open at a time, so that only the first creates the tables.
	 */
	@Override
	public SQLiteDatabase getWritableDatabase() {
		synchronized (BadgeSQLiteHelper.class) {
			return super.getWritableDatabase();
		}
	}

	/**
	 * Runs only when the database file is first created. All three tables are made together.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//Create Tables
		db.execSQL(sqlCreate);
		db.execSQL(sqlCreateMessages);
		db.execSQL(sqlCreateUsers);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
		//Create Tables
		db.execSQL(sqlCreate);
		db.execSQL(sqlCreateMessages);
		db.execSQL(sqlCreateUsers);
	}
}
