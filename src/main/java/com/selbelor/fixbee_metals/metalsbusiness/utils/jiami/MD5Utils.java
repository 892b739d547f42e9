package com.selbelor.fixbee_metals.metalsbusiness.utils.jiami;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as 32 lowercase hex characters (UTF-8 bytes of the text).
 */
public class MD5Utils {

    public static String md5Password(String password) {
        return md5Password(password, 1);
    }

    /**
     * Hashes times times, each round hashing the hex text of the previous one; 1 is a plain MD5
     * (what JiaMiUtils uses), values below 1 count as 1. A null text is hashed as "".
     */
    public static String md5Password(String password, int times) {
        String result = password == null ? "" : password;
        // Example: times 2 gives the MD5 of the 32-character hex text of the first MD5.
        int rounds = times < 1 ? 1 : times;
        for (int i = 0; i < rounds; i++) {
            result = md5Hex(result);
        }
        return result;
    }

    private static String md5Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask turns the signed byte into 0..255. Values below 0x10 get a leading zero, so
            // 0x0a becomes "0a" and every byte gives two characters.
            int v = b & 0xff;
            if (v < 0x10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }
}
