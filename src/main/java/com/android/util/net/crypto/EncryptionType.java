/*
 * Lists the encryption types; DES3 is the only constant defined.
 */
package com.android.util.net.crypto;

public enum EncryptionType {
	DES3
}
