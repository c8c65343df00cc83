/*
 * Opens daosmis.db through SQLiteOpenHelper and turns its data table into Article objects.
 * onCreate builds the table only when the helper creates a new database, and onUpgrade does
 * nothing at version 1. queryData reads the rows in cursor order, numbers the titles from 1,
 * rewrites double line breaks in the "an" column, and prefixes any non-empty "pic" value with a
 * fixed URL base.
 */
package com.renvanix.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.renvanix.bean.Article;

import java.util.ArrayList;
import java.util.List;

public class RenvanixDB extends SQLiteOpenHelper {

	public static final String DB_NAME = "daosmis.db";
	private static final int DB_VERSION = 1;
	private static final String INTEGER_TYPE = " INTEGER ";
	private static final String COMMA_SEP = ",";
	private static final String TEXT_TYPE = " TEXT ";
	private static final String KEY = " PRIMARY KEY ";
	private static final String TABLE_NAME = "data";
	private static final String ARTICLE_ID = "id";
	private static final String ARTICLE_TITLE = "ask";
	private static final String ARTICLE_DESCRIPTIO = "an";
	private static final String ARTICLE_PICS_PATH = "pic";
	
	/**
	 * This base is prepended to each non-empty "pic" value to form the URL that MainAdapter loads.
	 */
	private String imgUrlHeader = "http://img.example/pics/";

	/**
	 * The result is id INTEGER PRIMARY KEY, followed by ask, an and pic as TEXT.
	 */
	private static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
			+ ARTICLE_ID + INTEGER_TYPE +  KEY + COMMA_SEP
			+ ARTICLE_TITLE + TEXT_TYPE +COMMA_SEP
			+ ARTICLE_DESCRIPTIO + TEXT_TYPE + COMMA_SEP +
			ARTICLE_PICS_PATH + TEXT_TYPE +")";
	
	
	public RenvanixDB(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public List<Article> queryData(){
		List<Article> datas   = new ArrayList<Article>();
		// The first call opens the file, creating the file and running onCreate if it does not
		// exist.
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "select * from data";
		Cursor cursor = db.rawQuery(sql, null);
		try {
			// The counter follows cursor order, so the first row's title becomes "1." followed by
			// its "ask" text.
			int i =1;
			while (cursor.moveToNext()) {
				Article a = new Article();
				a.setId(cursor.getInt(cursor.getColumnIndex("id")));
				a.setName(i + "." + cursor.getString(cursor.getColumnIndex("ask")));
				// "a\n\nb" becomes "a\r\nb". A null "an" value throws NullPointerException here.
				String d = cursor.getString(cursor.getColumnIndex("an")).replace("\n\n", "\r\n");
				a.setDescription(d);
			
				String pic = cursor.getString(cursor.getColumnIndex("pic"));
				// When "pic" is null or empty, picUrls is left unset, and MainAdapter shows
				// main_icon instead.
				if(!TextUtils.isEmpty(pic)){
					a.setPicUrls(imgUrlHeader + pic);
				}
			
				datas.add(a);
				i++;
			}
		} finally {
			// The cursor is closed even if reading a row throws. The database itself stays open in
			// the helper.
			cursor.close();
		}
		return datas;
	}

}
