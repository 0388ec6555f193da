// Stand-in for the framework's StringUtil: the string and string-array helpers the actions call.
package com.quaralia.core.utils.string;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StringUtil
{
    public static boolean isBlank(String str) {
        return StringUtils.isBlank(str);
    }

    public static boolean isNotBlank(String str) {
        return StringUtils.isNotBlank(str);
    }

    public static String toUpperCase(String str) {
        return StringUtils.upperCase(str);
    }

    public static int length(String str) {
        return StringUtils.length(str);
    }

    public static List<String> change2ArrayList(String[] arr) {
        return new ArrayList<>(Arrays.asList(arr));
    }

    /** The items of include that are not in except, in their order. */
    public static String[] decrease(String[] include, String[] except) {
        List<String> result = change2ArrayList(include);
        result.removeAll(Arrays.asList(except));
        return result.toArray(new String[0]);
    }

    /** Each item once, where it first stands. */
    public static String[] removeDup(String[] arr) {
        return new LinkedHashSet<>(Arrays.asList(arr)).toArray(new String[0]);
    }

    /** The items joined by ";". */
    public static String changeArrayToString(String[] arr) {
        return join(arr, ";");
    }

    /** A single digit 0-9 gets a leading zero; anything else comes back as it is. */
    public static String changeSingleDigits2Double(String digit) {
        return digit != null && digit.matches("[0-9]") ? "0" + digit : digit;
    }

    public static String substring(String str, int start, int end) {
        return StringUtils.substring(str, start, end);
    }

    public static String join(String[] arr) {
        return join(arr, ",");
    }

    public static String join(List<String> list) {
        return join(list, ",");
    }

    public static String join(List<String> list, String separator) {
        return StringUtils.join(list, separator);
    }

    private static String join(String[] arr, String separator) {
        return StringUtils.join(arr, separator);
    }
}
