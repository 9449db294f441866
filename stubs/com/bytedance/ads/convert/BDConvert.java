package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.applog.AppLog;

/**
 * Stand-in for the TT conversion SDK (BDConvert), an outside service: it keeps the AppLog it is
 * joined to and sends nothing.
 */
public class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();
    private Context context;
    private AppLog appLog;

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx, AppLog instance) {
        context = ctx;
        appLog = instance;
    }
}
