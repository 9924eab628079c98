package com.calnovex.eshijia.core.user.json;

import android.text.TextUtils;

import com.calnovex.eshijia.core.user.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息json解析
 *
 */
public final class UserJsonParser {

	/**
	 * Malformed JSON is only logged, so fromJson then runs on null and throws a
	 * NullPointerException.
	 */
	public static UserInfo parse(String json) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fromJson(jsonObject);
	}

	public static UserInfo fromJson(JSONObject jsonObject) {
		final UserInfo user = new UserInfo();
		user.id = jsonObject.optInt("id"); // 用户id
		user.avatar = jsonObject.optString("avatar"); // 用户头像
		user.localAvatar = jsonObject.optString("localAvatar");
		user.cell = jsonObject.optString("cell"); // 电话
		user.nickname = jsonObject.optString("nickname"); // 用户昵称
		// Points are read as a string and parsed, so "12" and 12 both work; a non-numeric value
		// throws NumberFormatException. When the key is absent, null or empty, points stays 0.
		if (jsonObject.has("points")) { // 积分
			String points = jsonObject.isNull("points") ? null : jsonObject.optString("points");
			user.points = !TextUtils.isEmpty(points) ? Integer.valueOf(points) : 0;
		}
		user.token = jsonObject.optString("token"); // 用户token
		user.status = jsonObject.optInt("status");
		return user;
	}

	/**
	 * Writes the same keys that fromJson reads, so the two round-trip. Any exception from put is
	 * only logged and the partial object is still returned.
	 */
	public static String toJson(UserInfo user) {
		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", user.id);
			jsonObject.put("avatar", user.avatar);
			jsonObject.put("localAvatar", user.localAvatar);
			jsonObject.put("cell", user.cell);
			jsonObject.put("nickname", user.nickname);
			jsonObject.put("points", user.points);
			jsonObject.put("token", user.token);
			jsonObject.put("status", user.status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
}
