package com.calnovex.eshijia.core.api;

import com.calnovex.eshijia.core.api.car.model.CarBrand;

import java.util.List;

/**
 * Static lists shared across the app, filled by the brand parsers.
 */
public final class BrandCache {

	/**
	 * Replaced by HotBrandListParser with a copy of its parsed list; null until that runs.
	 */
	public static List<CarBrand> hotBrands;

	/**
	 * Set by LetterListParser to its response's brand list itself, not a copy.
	 */
	public static List<CarBrand> allBrands;
}
