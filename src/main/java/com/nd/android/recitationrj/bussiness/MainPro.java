/*
 * Holds the app's one SQLite handle in a static field; Init must run before any other method, and
 * it closes an earlier handle first. Reviews read unlearned words, write ratings back by id, mark
 * favourites and keep the learn mode in the setting table.
 */
package com.nd.android.recitationrj.bussiness;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.android.recitationrj.R;
import com.nd.android.recitationrj.entity.WordInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

// The word book: one SQLite database, made from res/raw/dict.sql.
public class MainPro {
	private static SQLiteDatabase db;

	public static void Init(final Context context) {
		if (db != null)
			db.close();
		db = new SQLiteOpenHelper(context, "recitation.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				Scanner sql = new Scanner(context.getResources().openRawResource(R.raw.dict), "UTF-8").useDelimiter(";\\s*");
				while (sql.hasNext())
					db.execSQL(sql.next());
				sql.close();
			}
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	/**
	 * Appends, without clearing the list, each word of that dictionary whose state is below 2 (not
	 * rated, 0 or 1), in id order. It returns the row count, and Learn treats 0 as nothing to
	 * review.
	 */
	public static int GetReviewWords(int dictID, ArrayList<WordInfo> lstWords) {
		Cursor c = db.rawQuery("SELECT id, word, meaning, remember_state, favourite FROM words"
				+ " WHERE dict_id = ? AND remember_state < 2 ORDER BY id", new String[]{String.valueOf(dictID)});
		int count = c.getCount();
		while (c.moveToNext()) {
			WordInfo word = new WordInfo();
			word.id = c.getInt(0);
			word.word = c.getString(1);
			word.meaning = c.getString(2);
			word.rememberState = c.getInt(3);
			word.favourite = c.getInt(4) != 0;
			lstWords.add(word);
		}
		c.close();
		return count;
	}

	public static int ReviewRememberWords(int dictID, HashMap<Integer, Integer> rememberResult) {
		for (Map.Entry<Integer, Integer> e : rememberResult.entrySet())
			db.execSQL("UPDATE words SET remember_state = ? WHERE dict_id = ? AND id = ?",
					new Object[]{e.getValue(), dictID, e.getKey()});
		return 0;
	}

	// 0 when the word is marked, 1 when it was a favourite already.
	public static int AddFavourite(int wordId) {
		ContentValues values = new ContentValues();
		values.put("favourite", 1);
		// The favourite = 0 condition makes a repeat change no row: the first call updates 1 row
		// and returns 0, while a repeat or an unknown id returns 1.
		return db.update("words", values, "id = ? AND favourite = 0", new String[]{String.valueOf(wordId)}) == 1 ? 0 : 1;
	}

	public static int SetReviewLearnMode(int learnMode) {
		db.execSQL("INSERT OR REPLACE INTO setting (name, value) VALUES (?, ?)", new Object[]{"review_learn_mode", learnMode});
		return 0;
	}

	public static int GetReviewLearnMode() {
		Cursor c = db.rawQuery("SELECT value FROM setting WHERE name = ?", new String[]{"review_learn_mode"});
		int learnMode = c.moveToFirst() ? c.getInt(0) : -1;
		c.close();
		return learnMode;
	}
}
