package com.androidx.utils;

import android.content.Context;

/** Stand-in for the maker's SDK: holds the application context. */
public class PlateContextUtils {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
