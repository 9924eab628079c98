/*
 * Holds the state of a byte-array pool. It keeps a running total, a byte limit fixed at
 * construction, a linked list, a 64-slot ArrayList and one length comparator shared by all
 * instances.
 */
package com.android.util.net.buffer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * A pool of byte[] with a size limit.
 */
public final class BufferPool {
	private int currentSize = 0;

	private final int sizeLimit;

	private List<byte[]> buffers = new LinkedList<byte[]>();

	private List<byte[]> sortedBuffers = new ArrayList<byte[]>(64);

	protected static final Comparator<byte[]> sizeComparator = new ByteArrayComparator();

	public BufferPool(int sizeLimit) {
		this.sizeLimit = sizeLimit;
	}

}
