/*
 * Stand-in for the outside utility library com.eyeieye.melos.util, which no registry serves:
 * only the members this project calls.
 */
package com.eyeieye.melos.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String convertDateToString(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
