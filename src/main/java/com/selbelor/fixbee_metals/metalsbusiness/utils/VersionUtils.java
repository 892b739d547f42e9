/*
 * Compares two dotted numeric version strings one segment at a time. It returns 1 when the new one
 * is higher, -1 when the old one is higher, 0 when they are equal, and -2 when either is empty or
 * malformed.
 */
package com.selbelor.fixbee_metals.metalsbusiness.utils;

import android.text.TextUtils;

public class VersionUtils {
    public static int compareVersions(String oldVersion, String newVersion) {
        if (!TextUtils.isEmpty(oldVersion) && !TextUtils.isEmpty(newVersion)) { //如果所需要字段都不为空
            // Matches digits separated by single dots, such as 1.10.2, after trimming. Letters,
            // empty segments, or a leading or trailing dot give -2.
            String regex = "[0-9]+(\\.[0-9]+)*";
            oldVersion = oldVersion.trim();
            newVersion = newVersion.trim();
            if (oldVersion.matches(regex) && newVersion.matches(regex)) { //如果都符合格式
                String[] oldVs = oldVersion.split("\\.");
                String[] newVs = newVersion.split("\\.");
                int oldLen = oldVs.length, newLen = newVs.length;
                // Walks the length of the longer list so that the extra trailing segments are
                // still inspected.
                int len = oldLen > newLen ? oldLen : newLen;
                for (int i = 0; i < len; i++) {
                    if (i < oldLen && i < newLen) {
                        // Segments are compared as numbers, not text, so 1.10 against 1.9 returns
                        // -1. A segment beyond int range makes Integer.parseInt throw
                        // NumberFormatException.
                        int oldV = Integer.parseInt(oldVs[i]);
                        int newV = Integer.parseInt(newVs[i]);
                        if (oldV > newV) {
                            return -1;
                        } else if (oldV < newV) {
                            return 1;
                        }
                    } else {
                        // Once the shorter list runs out, the longer version is higher only if a
                        // remaining segment is nonzero. For example, old 1.2 against new 1.2.0
                        // gives 0, and old 1.2 against new 1.2.1 gives 1.
                        if (oldLen > newLen) {
                            int result = 0;
                            for (int j = i; j < oldLen; j++) {
                                if (Integer.parseInt(oldVs[j]) > 0) {
                                    result = -1;
                                }
                            }
                            return result;
                        } else if (oldLen < newLen) {
                            int result = 0;
                            for (int j = i; j < newLen; j++) {
                                if (Integer.parseInt(newVs[j]) > 0) {
                                    result = 1;
                                }
                            }
                            return result;
                        }
                    }
                }
            } else {
                return -2;
            }
        } else {
            return -2;
        }
        return 0;
    }
}
