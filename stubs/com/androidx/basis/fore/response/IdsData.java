package com.androidx.basis.fore.response;

/** Stand-in for the maker's SDK: the tag server's answer with the ids the app reports back. */
public class IdsData {
    private String aid;
    private String adv_id;
    private String ca_id;
    private String cid;
    private String agency;
    private String union_site;
    private String network;

    public String getAid() {
        return aid;
    }

    public String getAdv_id() {
        return adv_id;
    }

    public String getCa_id() {
        return ca_id;
    }

    public String getCid() {
        return cid;
    }

    public String getAgency() {
        return agency;
    }

    public String getUnion_site() {
        return union_site;
    }

    public String getNetwork() {
        return network;
    }
}
