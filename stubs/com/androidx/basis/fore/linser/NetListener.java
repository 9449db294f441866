package com.androidx.basis.fore.linser;

/** Stand-in for the maker's SDK: hears how a request to its servers ended. */
public interface NetListener {
    default void onSuccess() {
    }

    default void onFail() {
    }

    default void onFinish() {
    }
}
