package com.android.util.misc;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Unzips a gzip body, reading on through every concatenated member.
 */
public final class ConcatGzipInputStream extends GZIPInputStream {

	public ConcatGzipInputStream(InputStream in) throws IOException {
		// The GZIPInputStream constructor reads the header at once, so input that is not gzip
		// throws here.
		super(in);
	}
}
