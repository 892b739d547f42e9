/*
 * Derives two eight-character strings from a time value and a secret by chaining
 * MD5Utils.md5Password calls and slicing substrings. The static fields are shared holders that
 * these methods neither read nor write.
 */
package com.selbelor.fixbee_metals.metalsbusiness.utils.jiami;

public class JiaMiUtils {

    public static String iv;
    public static String key;  //key值
    public static String DESIV;
    public static long time;  //时间戳

    public static String getkey(String time, String appscreate) {
        StringBuffer md5time = new StringBuffer(MD5Utils.md5Password(time, 1));

        // Key path: characters 0 to 8 of the first hash are uppercased, then the secret is
        // appended. That string is hashed again and characters 12 to 20 are kept in lowercase.
        String substring = md5time.toString().substring(0, 8).toUpperCase();

        String s = substring+appscreate;

        StringBuffer md5key = new StringBuffer(MD5Utils.md5Password(s, 1));
        String substring12 = md5key.toString().substring(12, 20).toLowerCase();

        return substring12;

    }

    public static String getiv(String time, String appscreate) {

        //md5加密
        String md5Time = MD5Utils.md5Password(time,1);
        // The iv path slices the other way round: characters 12 to 20 are lowercased before the
        // secret is appended. Characters 24 to 32 of the second hash are then uppercased, so that
        // hash must be at least 32 characters long.
        String substring = md5Time.toString().substring(12, 20).toLowerCase();

        String substrings = substring + appscreate;

        String md5final = MD5Utils.md5Password(substrings,1);


        return new StringBuffer(md5final).substring(24, 32).toUpperCase();
    }



}
