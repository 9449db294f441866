package com.qq.gdt.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT attribution SDK (GDTAction), an outside service: it keeps its settings and
 * the actions logged after start, and sends nothing.
 */
public class GDTAction {
    private static Context context;
    private static String actionSetId;
    private static String secretKey;
    private static String channel;
    private static boolean started;
    private static final List<String> actions = new ArrayList<>();

    public static void init(Context ctx, String userActionSetId, String appSecretKey, String appChannel) {
        context = ctx;
        actionSetId = userActionSetId;
        secretKey = appSecretKey;
        channel = appChannel;
    }

    public static void start() {
        started = true;
    }

    public static void logAction(String action) {
        if (started) {
            actions.add(action);
        }
    }
}
