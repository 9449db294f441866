package com.androidx.basis.fore.response;

/** Stand-in for the maker's SDK: the risk server's black-list answer. */
public class BlackListData {
    private boolean black;

    public boolean getBlack() {
        return black;
    }
}
