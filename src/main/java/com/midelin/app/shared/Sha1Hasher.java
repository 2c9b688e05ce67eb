/*
 * Hashes a string with SHA-1 and returns the digest as lowercase hex. sha1 encodes the text as
 * ISO-8859-1 bytes, digests them and passes the 20-byte result to convertToHex. convertToHex
 * writes two characters per byte, high nibble first.
 */
package com.midelin.app.shared;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

public class Sha1Hasher {

	@Inject
	public Sha1Hasher() {

	}

	private String convertToHex(byte[] data) {

		StringBuilder buf = new StringBuilder();

		for (byte b : data) {
			// Because of the unsigned shift and the mask, byte 0xA3 gives 10 and then 3, written
			// as "a3".
			int halfByte = (b >>> 4) & 0x0F;
			int twoHalves = 0;

			// high nibble first, then low nibble
			do {
				buf.append(
						(0 <= halfByte) && (halfByte <= 9)
								? (char) ('0' + halfByte)
								: (char) ('a' + (halfByte - 10))
				);

			halfByte = b & 0x0F;
			}
			while (twoHalves++ < 1);
		}
		return buf.toString();
	}

	public String sha1(String value) throws NoSuchAlgorithmException, UnsupportedEncodingException {

		MessageDigest md = MessageDigest.getInstance("SHA-1");
		byte[] sha1hash;

		byte[] bytes = value.getBytes("iso-8859-1");

		md.update(bytes, 0, bytes.length);
		sha1hash = md.digest();

		return convertToHex(sha1hash);
	}
}
