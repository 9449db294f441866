package com.androidx.basis.fore.response;

/** Stand-in for the maker's SDK: the tag server's OAID switch answer. */
public class ODSwitchBean {
    private int getOdSwitch;

    public int getGetOdSwitch() {
        return getOdSwitch;
    }
}
