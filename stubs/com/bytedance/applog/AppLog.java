package com.bytedance.applog;

import android.content.Context;

/**
 * Stand-in for the TT attribution SDK (AppLog), an outside service: it keeps the settings it is
 * started with and sends nothing.
 */
public class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private static boolean encryptAndCompress;
    private static Context context;
    private static InitConfig config;

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context ctx, InitConfig initConfig) {
        context = ctx;
        config = initConfig;
    }
}
