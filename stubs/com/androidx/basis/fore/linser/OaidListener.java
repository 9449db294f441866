package com.androidx.basis.fore.linser;

/** Stand-in for the maker's SDK: hears the device's OAID once it is known. */
public interface OaidListener {
    void onResult(String oaid);
}
