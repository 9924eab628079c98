/*
 * Names the string keys used to tag and delete cached records. The stored key is the field value,
 * not the constant name.
 */
package com.calnovex.eshijia.core.api.base;

public enum CacheKey {

	HOMEPAGE_BANNER("homepage_banner"),
	HOMEPAGE_SERVICECITY("homepage_servicecity"),
	HOMEPAGE_NEWS("homepage_news"),
	HOT_CARMODEL("hot_carmodel"),
	CARMODEL_DETAIL("carmodel_detail"),
	USER("user"),
	SCORE_USER("score_user"),
	SCORE_RULE("score_rule"),
	CAR("car");

	public String key;

	CacheKey(final String key) {
		this.key = key;
	}
}
