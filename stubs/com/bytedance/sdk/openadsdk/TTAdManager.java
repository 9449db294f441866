package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the ad SDK's ad manager: creates the object that requests ads. */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
