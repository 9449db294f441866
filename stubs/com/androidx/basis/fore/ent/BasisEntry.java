package com.androidx.basis.fore.ent;

/** Stand-in for the maker's SDK: one ad slot, named by its luck id. */
public class BasisEntry {
    private final String luckId;

    public BasisEntry(String luckId) {
        this.luckId = luckId;
    }

    public String getLuckId() {
        return luckId;
    }
}
