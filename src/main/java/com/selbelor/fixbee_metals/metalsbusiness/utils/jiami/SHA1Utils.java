package com.selbelor.fixbee_metals.metalsbusiness.utils.jiami;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 as 40 lowercase hex characters (UTF-8 bytes of the text).
 */
public class SHA1Utils {

    /**
     * A null text is hashed as "".
     */
    public static String getSha1(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
            // This is the same hex encoding as MD5Utils: 20 digest bytes give 40 characters.
            return MD5Utils.toHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
