/*
 * Groups the brands that are listed under one letter.
 */
package com.calnovex.eshijia.core.api.car.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一字母下的品牌
 */
public final class LetterGroup {

	public String letter;
	public List<CarBrand> brands = new ArrayList<CarBrand>();
}
