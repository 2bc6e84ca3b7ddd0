/*
 * Gson wrappers that share one static GsonBuilder and create a Gson per call. Most of them catch
 * errors and return null instead, but toJson lets exceptions propagate.
 */
package app.util;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils2 {
	public static Type mapType = new TypeToken<HashMap<String, Object>>() {
	}.getType();
	public static Type listStringType = new TypeToken<ArrayList<String>>() {
	}.getType();
	public static Type arrayListStringType = new TypeToken<ArrayList<List<String>>>() {
	}.getType();

	/**
	 * Shared by all methods, so any setting made on it, such as the date format in toJsonWithDate,
	 * also applies to every later call.
	 */
	public static GsonBuilder gsonBuilder = new GsonBuilder();

	public static String toJson2(Map<String, ?> map) {
		String jsonString = null;
		try {
			jsonString = gsonBuilder.create().toJson(map);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return jsonString;
	}

	public static String toJson(Object obj) {
		return gsonBuilder.create().toJson(obj);
	}

	/**
	 * Returns null on malformed input; the error message is only logged.
	 */
	public static <T> T fromJson2(String jsonStr, Class<T> valueType) {
		T obj = null;
		try {
			obj = gsonBuilder.create().fromJson(jsonStr, valueType);
		} catch (Exception e) {
			AppLogger.log("jdoe", e.getMessage());
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * The list's element type comes from typeToken.
	 */
	public static <T> List<T> fromJsonList(String json, TypeToken<List<T>> typeToken) {
		List<T> objList = null;
		try {
			objList = gsonBuilder.create().fromJson(json, typeToken.getType());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return objList;
	}

	/**
	 * 反序列化为Map
	 */
	public static HashMap<String, Object> fromJsonMap(String json) {
		// Starts as an empty map so that a parse error returns empty; Gson may still yield null
		// for null or blank input, and whole numbers come back as Double.
		Map<String, Object> map = new HashMap<>();
		try {
			map = gsonBuilder.create().fromJson(json, mapType);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return (HashMap<String, Object>) map;
	}

	public static String toJsonWithDate(Object obj) {
		String jsonString = null;
		try {
			// setDateFormat changes the shared builder itself, so after the first call all later
			// serializing and parsing also uses this date pattern.
			jsonString = gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss").create()
					.toJson(obj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonString;

	}

	public static String listToJson(List<?> lst) {
		String jsonString = null;
		try {
			jsonString = gsonBuilder.create().toJson(lst);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonString;
	}
}
