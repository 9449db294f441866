package com.androidx.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the maker's SDK: runs a task on the main thread. */
public class PlateThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
