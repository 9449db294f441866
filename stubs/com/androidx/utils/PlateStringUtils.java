package com.androidx.utils;

/** Stand-in for the maker's SDK string helper: the app's string resources and emptiness checks. */
public class PlateStringUtils {
    public static String getString(int resId) {
        return PlateContextUtils.getContext().getString(resId);
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }
}
