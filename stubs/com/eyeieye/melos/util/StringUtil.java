/*
 * Stand-in for the outside utility library com.eyeieye.melos.util, which no registry serves:
 * only the members this project calls, handed on to commons-lang3.
 */
package com.eyeieye.melos.util;

import org.apache.commons.lang3.StringUtils;

public class StringUtil {

    public static boolean isBlank(String str) {
        return StringUtils.isBlank(str);
    }

    public static boolean isNotBlank(String str) {
        return StringUtils.isNotBlank(str);
    }

    public static boolean equals(String str1, String str2) {
        return StringUtils.equals(str1, str2);
    }
}
