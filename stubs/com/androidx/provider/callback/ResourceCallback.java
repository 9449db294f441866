package com.androidx.provider.callback;

/** Stand-in for the maker's ad SDK: what an ad tells its caller. */
public interface ResourceCallback {
    void onShow();

    void onClose();
}
