/*
 * Marker interface with no methods; ConfirmDialog keeps a field of this type.
 */
package com.calnovex.eshijia.common.ui;

public abstract interface DialogActionListener {
}
