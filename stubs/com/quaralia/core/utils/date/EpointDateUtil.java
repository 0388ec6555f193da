// Stand-in for the framework's date helper: dates to and from text in a given pattern.
package com.quaralia.core.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EpointDateUtil
{
    public static String convertDate2String(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /** Null where the text does not fit the pattern. */
    public static Date convertString2Date(String text, String pattern) {
        try {
            return text == null ? null : new SimpleDateFormat(pattern).parse(text);
        }
        catch (ParseException e) {
            return null;
        }
    }
}
