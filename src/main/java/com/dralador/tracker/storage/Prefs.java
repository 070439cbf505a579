/*
 * Wraps one private SharedPreferences file, opened through the application context, and reuses a
 * single Editor; save and remove commit synchronously, so each write reaches storage before the
 * call returns.
 */
package com.dralador.tracker.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public Prefs(String filename, Context context) {
		this.prefs = context.getApplicationContext().getSharedPreferences(filename,
			Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
	}

	public void save(String key, String value) {
		this.editor.putString(key, value);
		this.editor.commit();
	}

	public String load(String key, String defaultValue) {
		return this.prefs.getString(key, defaultValue);
	}

	public void remove(String key) {
		this.editor.remove(key);
		this.editor.commit();
	}
}
