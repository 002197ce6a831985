/*
 * Stand-in for the device's SMS store (authority "sms"), for tests and the start under Robolectric.
 * It keeps the messages in SQLite: a query of content://sms reads them, and an insert at
 * content://sms/inbox adds one with the _id it is given, or a new one when it has none.
 */
package com.lormerex.smsbackup.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SmsProvider extends ContentProvider
{
	SQLiteDatabase db;

	@Override
	public boolean onCreate() 
	{
		db=SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, person INTEGER, date INTEGER, body TEXT, type INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) 
	{
		return db.query("sms",projection,selection,selectionArgs,null,null,sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) 
	{
		return ContentUris.withAppendedId(uri,db.insert("sms",null,values));
	}

	@Override
	public String getType(Uri uri) 
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) 
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) 
	{
		return 0;
	}
}
