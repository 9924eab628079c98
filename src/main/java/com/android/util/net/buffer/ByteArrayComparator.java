/*
 * Orders byte arrays by length, shortest first.
 */
package com.android.util.net.buffer;

import java.util.Comparator;

/**
 * Comparator for byte[] by length
 */
final class ByteArrayComparator implements Comparator<byte[]>
{
	@Override
	public final int compare(byte[] left, byte[] right)
	{
		// Both lengths are non-negative, so the subtraction cannot overflow.
		return left.length - right.length;
	}
}
