/*
 * Keeps booleans in one private preferences file through a static sp that init must set before any
 * put or get, which otherwise fail on null; unset keys read as true.
 */
package com.example.web2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存设置的SharedPreferences工具类
 */
public class SharedPreferencesUtil {
	private static SharedPreferences sp;

	//打开指定名字的设置文件
	public static void init(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	//没有存过的键读作true
	public static boolean getBoolean(String key) {
		return sp.getBoolean(key, true);
	}
}
