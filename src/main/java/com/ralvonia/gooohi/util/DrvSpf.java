package com.ralvonia.gooohi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in one private preferences file named SPF_NAME, and each setter writes
 * synchronously with commit.
 */
public class DrvSpf {
	public static final String SPF_NAME = "config";

	public static void setCityCode(Context context, String cityCode) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putString("cityCode", cityCode).commit();
	}

	public static String getCityCode(Context context) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		// Returns "" when no city code has been saved.
		return spf.getString("cityCode", "");
	}

	public static void setUserId(Context context, long user_id) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putLong("user_id", user_id).commit();
	}


	public static long getUserId(Context context) {
		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		// Returns 0 when no user id has been stored, so callers cannot tell a stored 0 from an
		// absent value.
		return spf.getLong("user_id", 0);
	}

	public static void setSKey(Context context, String secret_key) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putString("secret_key", secret_key).commit();
	}

	public static String getSKey(Context context) {
		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		// Returns "" when no key has been saved.
		return spf.getString("secret_key", "");
	}

	public static void setUserPhone(Context context, String phone) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putString("phone", phone).commit();
	}

	public static String getUserPhone(Context context) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		return spf.getString("phone", "");
	}

	public static void setUserName(Context context, String user_name) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putString("user_name", user_name).commit();
	}


	public static String getUserName(Context context) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		return spf.getString("user_name", "");
	}

	public static void setIdCard(Context context, String id_card) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putString("id_card", id_card).commit();
	}


	public static String getIdCard(Context context) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		return spf.getString("id_card", "");
	}

	public static void setCarCard(Context context, String car_card) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putString("car_card", car_card).commit();
	}


	public static String getCarCard(Context context) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		return spf.getString("car_card", "");
	}

	public static void setCarpicUrl(Context context, String carpicurl) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putString("carpicurl", carpicurl).commit();
	}

	public static String getCarpicUrl(Context context) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		return spf.getString("carpicurl", "");
	}

	public static void setTravepiclUrl(Context context, String travelpicurl) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		// The key is spelled "travelpicurl" while the method name reads "Travepicl"; the getter
		// reads the same key.
		spf.edit().putString("travelpicurl",travelpicurl).commit();
	}


	public static String getTravepiclUrl(Context context) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		return spf.getString("travelpicurl", "");
	}

	public static void setSDCarpicUrl(Context context, String sdcarpicurl) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		// Separate key from "carpicurl", so each picture URL is stored on its own.
		spf.edit().putString("sdcarpicurl", sdcarpicurl).commit();
	}


	public static String getSDCarpicUrl(Context context) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		return spf.getString("sdcarpicurl", "");
	}

	public static void setSDTravepiclUrl(Context context, String sdtravelpicurl) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		// Separate key from "travelpicurl", so each picture URL is stored on its own.
		spf.edit().putString("sdtravelpicurl", sdtravelpicurl).commit();
	}

	public static String getSDTravepiclUrl(Context context) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		return spf.getString("sdtravelpicurl", "");
	}

	/**
	 * The parameter is a boxed Boolean; passing null would fail when it is unboxed for putBoolean.
	 */
	public static void setisFirstOpen(Context context, Boolean firstopen) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putBoolean("isfirstopen", firstopen).commit();
	}

	public static Boolean getisFirstOpen(Context context) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install counts as a first open until this is set to false.
		return spf.getBoolean("isfirstopen", true);
	}

	public static void setisListener(Context con, String isListener) {

		SharedPreferences spf = con.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putString("isListener", isListener).commit();
	}

	public static String getisListener(Context con) {

		SharedPreferences spf = con.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		// Stored as a string rather than a boolean; returns "" when never set.
		return spf.getString("isListener", "");
	}

	/**
	 * Writes the "Check" key that isCheck reads.
	 */
	public static void SetIsCheck(Context context, String isCheck) {
		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putString("Check", isCheck).commit();
	}

	public static String isCheck(Context context) {

		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		// Returns "" when no value has been stored.
		return spf.getString("Check", "");
	}
}
