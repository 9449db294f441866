package unnamed;

import android.app.Activity;

import com.androidx.basis.fore.ent.BasisEntry;

/**
 * One ad of a slot: the activity it shows on, the slot, who hears its events and whether showing
 * it preloads the next one for the slot.
 */
public abstract class BaseAd {

    public Activity activity;
    public BasisEntry adInfo;
    public AdCallback callback;
    public boolean autoPreload;

    /** Shows a ready cached ad of the slot, else requests one and shows it once cached. */
    public abstract void load();

    /** Lets go of the activity and the callback once the ad has closed or failed. */
    public void destroy2() {
        activity = null;
        callback = null;
    }
}
