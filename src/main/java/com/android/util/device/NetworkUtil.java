/*
 * Answers whether the device is online and finds its IPv4 address. The two shorter checks defer to
 * isNetworkAvailable, while getIpAddress walks the network interfaces on its own.
 */
package com.android.util.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkUtil {

	/** True when the device has an active, connected network. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts the same as no active network, so the method
		// returns false rather than throwing.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isAvailable(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/** The first IPv4 address of a non-loopback interface, or null. */
	public static String getIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					// A four-byte raw address is IPv4, so sixteen-byte IPv6 addresses are passed
					// over.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		// Reached when no interface qualifies or when listing the interfaces throws.
		return null;
	}
}
