/*
 * Wraps one private SharedPreferences file in static typed getters and setters for strings,
 * booleans and ints, plus a Gson-stored car list and name list. The static sp is filled by
 * getSharedPreferences and reused by every other method. The two save methods call it themselves,
 * so they work given just a context. Every write uses commit, which saves before returning.
 */
package com.app.smt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.smt.model.CarItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 配置信息（SharedPreferences）. getSharedPreferences must have run once (TjbApp.onCreate)
 * before the other methods are used.
 */
public class ConfigTools {
	/**
	 * CONFIG_NAME is the preferences file name; the two keys below hold JSON arrays.
	 */
	private static final String CONFIG_NAME = "config";
	private static final String DAILY_FORECAST = "dailyForecast";
	private static final String UI_NAME_LIST = "uiNameList";

	private static SharedPreferences sp;
	private static Gson gson = new Gson();

	public static SharedPreferences getSharedPreferences(Context context) {
		sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
		return sp;
	}

	public static String getConfigValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public static boolean getConfigValue(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public static int getConfigValue(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public static void setConfigValue(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public static void setConfigValue(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public static void setConfigValue(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	/** 清除所有配置 */
	public static void setConfigValueClear() {
		sp.edit().clear().commit();
	}

	/** 缓存的车辆列表（无网络蓝牙控车用）; empty when nothing is stored */
	public static List<CarItem> getDailyForecast() {
		List<CarItem> list = null;
		String json = sp.getString(DAILY_FORECAST, "");
		// An empty string means the key was never saved, and Gson is skipped then.
		if (!json.equals("")) {
			Type type = new TypeToken<ArrayList<CarItem>>() {}.getType();
			list = gson.fromJson(json, type);
		}
		// This also covers stored JSON that parses to null, so callers always get a list they can
		// iterate and add to.
		if (list == null) {
			list = new ArrayList<CarItem>();
		}
		return list;
	}

	/** 保存车辆列表; null stores an empty list */
	public static void saveDailyForecast(Context context, List<CarItem> list) {
		// Rebinds sp from the context, so saving works even if nothing else has called
		// getSharedPreferences yet.
		getSharedPreferences(context);
		if (list == null) {
			list = new ArrayList<CarItem>();
		}
		setConfigValue(DAILY_FORECAST, gson.toJson(list));
	}

	/** 保存名称集合 */
	public static void saveUiNameList(Context context, List<String> list) {
		getSharedPreferences(context);
		setConfigValue(UI_NAME_LIST, gson.toJson(list));
	}
}
