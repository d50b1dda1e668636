/*
 * Wraps one private SharedPreferences file. Objects are stored under string keys as Gson JSON
 * strings and read back into a given class.
 */
package com.telnozo.view.fuyao;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 以 JSON 形式把对象存在 SharedPreferences 文件里
 */
public class SharedPreferencesUtils {
	private static final Gson sGson = new Gson();
	private final SharedPreferences mPreferences;

	public SharedPreferencesUtils(Context context, String file) {
		mPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public <T> T getObject(String key, Class<T> type) {
		String json = mPreferences.getString(key, null);
		// A missing key returns null without calling Gson.
		return json == null ? null : sGson.fromJson(json, type);
	}

	public void setObject(String key, Object value) {
		// apply writes to disk in the background. The new value is readable at once, but the file
		// update may lag behind.
		mPreferences.edit().putString(key, sGson.toJson(value)).apply();
	}

	public void deleteObject(String key) {
		mPreferences.edit().remove(key).apply();
	}
}
