package com.evravio.ticket.pdt.hcp.bean;

public final class AddressManagerBean {
    private final String city;
    private final String province;
    private final String pinyin;

    public AddressManagerBean(String city, String province, String pinyin) {
        this.city = city;
        this.province = province;
        this.pinyin = pinyin;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getPinyin() {
        return pinyin;
    }
}
