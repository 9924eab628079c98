/*
 * Builds a JSONObject from a Notice, copying id, type, title, desc, brandId and pic under keys of
 * the same names.
 */
package com.calnovex.eshijia.core.model.json;

import com.calnovex.eshijia.core.api.car.model.Notice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将消息通知转化为json的工具类
 */
public final class NoticeJsonWriter {

	/**
	 * 将消息的实体转化为json对象
	 */
	public static JSONObject toJson(Notice notice) {
		JSONObject json = new JSONObject();
		try {
			json.put("id", notice.id);
			json.put("type", notice.type); 
			json.put("title", notice.title);
			json.put("desc", notice.desc);
			json.put("brandId", notice.brandId);
			json.put("pic", notice.pic);
		} catch (JSONException e) {
			// A failed put is only logged, so the caller still gets the object with the keys
			// written before it.
			e.printStackTrace();
		}
		return json;
	}
	
}
