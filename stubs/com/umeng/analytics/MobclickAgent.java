// Stand-in for Umeng's MobclickAgent (analytics SDK, not served): keeps the page collection mode and sends nothing.
package com.umeng.analytics;

public class MobclickAgent {
    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public enum PageMode {
        AUTO
    }
}
