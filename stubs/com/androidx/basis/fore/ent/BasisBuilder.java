package com.androidx.basis.fore.ent;

/** Stand-in for the maker's SDK: the app's settings that the SDK and the app's reports read. */
public class BasisBuilder {
    private static final BasisBuilder INSTANCE = new BasisBuilder();

    public String app_source = "";
    public String app_channel = "";
    public String app_domain = "";
    public String app_uid = "";
    public String app_version = "";
    public String app_package = "";
    public int app_type;
    public String gromoreId = "";
    public String txappid = "";
    public String actionSetid = "";
    public String appSecretKey = "";
    public Boolean isNeedPreload = Boolean.FALSE;
    public boolean outLuckPositon;
    private String ttAppId = "";
    private boolean debug;

    public static BasisBuilder instance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setTTAppId(String id) {
        ttAppId = id;
    }

    public String getTTAppId() {
        return ttAppId;
    }

    public String getApp_source() {
        return app_source;
    }

    public String getApp_channel() {
        return app_channel;
    }

    public String getApp_domain() {
        return app_domain;
    }

    public String getApp_uid() {
        return app_uid;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getApp_package() {
        return app_package;
    }

    public int getApp_type() {
        return app_type;
    }

    public String getTxappid() {
        return txappid;
    }

    public String getActionSetId() {
        return actionSetid;
    }

    public String getAppSecretKey() {
        return appSecretKey;
    }

    public boolean isNeedPreload() {
        return Boolean.TRUE.equals(isNeedPreload);
    }

    public boolean isOutLuckPositon() {
        return outLuckPositon;
    }
}
