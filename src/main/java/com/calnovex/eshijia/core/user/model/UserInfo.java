/*
 * User record stored through ModelEntry: its value is its JSON from UserJsonParser.toJson,
 * fromValue parses it back, and the key joins CacheKey.USER's key with cell so each cell number
 * gets its own entry.
 */
package com.calnovex.eshijia.core.user.model;

import com.android.util.model.ModelEntry;
import com.calnovex.eshijia.core.api.base.CacheKey;
import com.calnovex.eshijia.core.user.json.UserJsonParser;

/**
 * 用户信息数据模型
 */
public final class UserInfo implements ModelEntry {

	public int id;

	public String avatar;
	public String localAvatar;

	public String cell;

	public String nickname;

	public int points; // 积分

	public String token;

	public int status;

	@Override
	public String getKey() {
		// A null cell gives a key ending in "|null".
		return CacheKey.USER.key + "|" + cell;
	}

	@Override
	public String getValue() {
		return UserJsonParser.toJson(this);
	}

	@Override
	public long getUid() {
		// The int id is widened to long.
		return id;
	}

	@Override
	public String getModel() {
		return CacheKey.USER.key;
	}

	@Override
	public Object fromValue(String value) {
		return UserJsonParser.parse(value);
	}

}
