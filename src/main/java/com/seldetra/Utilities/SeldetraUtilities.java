package com.seldetra.Utilities;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class SeldetraUtilities {

	/** The Base64 of the SHA digest of the string's UTF-8 bytes, as passwords are stored. */
	public static String SHABase64String(String aString) {
		try {
			return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA").digest(aString.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
