package com.androidx.provider.luck;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidx.basis.fore.ent.BasisEntry;
import com.androidx.provider.callback.ResourceCallback;

/**
 * Stand-in for the maker's ad SDK (an ad service, not rebuilt): it hands back a plain ad for the
 * requested slot. A native ad is a labelled view placed in the container; an interstitial is
 * shown and then closed, with the callbacks in the order a real SDK calls them.
 */
public class LuckWork {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadN(Activity activity, BasisEntry entry, ViewGroup container, boolean show, int gravity) {
        if (entry == null || container == null) {
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("AD " + entry.getLuckId());
        ad.setTag(entry.getLuckId());
        container.removeAllViews();
        container.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity == 0 ? Gravity.CENTER : gravity));
    }

    public static void loadV(Activity activity, BasisEntry entry, boolean show, ResourceCallback callback) {
        if (entry == null || callback == null) {
            return;
        }
        MAIN.post(() -> {
            callback.onShow();
            callback.onClose();
        });
    }
}
