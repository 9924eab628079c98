package com.calnovex.eshijia.core.ui.esj.frag;

/**
 * Used to build item list of the detail page of a car model.
 */
public final class ModelDetailItem {

	/**
	 * The owning fragment; the label and value are what the row shows.
	 */
	final ModelDetailFrag frag;
	public String label;
	public String value;

	public ModelDetailItem(ModelDetailFrag frag, String label, String value) {
		this.frag = frag;
		this.label = label;
		this.value = value;
	}
}
