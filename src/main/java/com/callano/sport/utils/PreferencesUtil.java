/*
 * Stores and reads single typed values in one private SharedPreferences file. The handle is cached
 * in a static field on first use by either method. The runtime type of the value, or of the
 * default, picks the matching typed put or get call; only Boolean, Integer, String, Float and Long
 * are handled.
 */
package com.callano.sport.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
	
	private static final String PREFERENCE_NAME = "stepscount.music";
	private static SharedPreferences preferences;
	
	public static void saveValue(Context context, String key, Object value) {
		if (preferences == null) {
			preferences = context.getSharedPreferences(PREFERENCE_NAME, 
					Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = preferences.edit();
		// A null value, or any other type, matches no branch, so the commit below writes nothing
		// new.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean)value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer)value);
		} else if (value instanceof String) {
			editor.putString(key, (String)value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float)value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long)value);
		}
		// commit writes synchronously and blocks until the value is stored.
		editor.commit();
	}
	
	public static Object getValue(Context context, String key, Object defaultObj) {
		if (preferences == null) {
			preferences = context.getSharedPreferences(PREFERENCE_NAME, 
					Context.MODE_PRIVATE);
		}
		// The default's type decides which getter runs, so it must match the type that was stored;
		// for example, getValue(ctx, "k", 0) reads an int.
		if (defaultObj instanceof Boolean) {
			return preferences.getBoolean(key, (Boolean)defaultObj);
		} else if (defaultObj instanceof Integer) {
			return preferences.getInt(key, (Integer)defaultObj);
		} else if (defaultObj instanceof String) {
			return preferences.getString(key, (String)defaultObj);
		} else if (defaultObj instanceof Float) {
			return preferences.getFloat(key, (Float)defaultObj);
		} else if (defaultObj instanceof Long) {
			return preferences.getLong(key, (Long)defaultObj);
		}
		// Reached when the default is null or of an unsupported type.
		return null;
	}
}
