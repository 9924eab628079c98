/*
 * Implemented by tab fragments to receive the index TabAct has just selected.
 */
package com.calnovex.eshijia.core.ui;

public interface TabSelectionListener {

	void onTabSelected(int index);

}
