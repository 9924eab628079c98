/*
 * Finds the list position for an index letter: the first brand in frag.datas whose pinyin starts
 * with that letter, ignoring case, plus the list's header count. With one header and the first B
 * brand at index 3, "b" gives 4. Null data or no match gives -1.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import com.calnovex.eshijia.common.ui.PositionLookup;
import com.calnovex.eshijia.core.api.car.model.CarBrand;

final class CarBrandLetterLocator implements PositionLookup {
	final CarBrandFrag frag;

	CarBrandLetterLocator(CarBrandFrag frag) {
		this.frag = frag;
	}

	@Override
	public int getPosition(String letter) {
		if (frag.datas == null) {
			return -1;
		}

		for (int index = 0, size = frag.datas.size(); index < size; index++) {
			CarBrand brand = frag.datas.get(index);
			String initial = brand.pinyin;

			if (initial == null || initial.length() <= 0) {
				continue;
			}

			Character i = initial.charAt(0);

			if (i != null && i.toString().equalsIgnoreCase(letter)) {
				return index + frag.lv.getListView().getHeaderViewsCount();
			}
		}

		return -1;
	}
}
