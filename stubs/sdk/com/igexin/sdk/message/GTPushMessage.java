// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTPushMessage (not served here).
package com.igexin.sdk.message;

/**
 * What every message handed to a GTIntentService carries: the app id, the client id and the
 * package it is for.
 */
public class GTPushMessage {
    private final String appid;
    private final String clientId;
    private final String pkgName;

    public GTPushMessage(String appid, String clientId, String pkgName) {
        this.appid = appid;
        this.clientId = clientId;
        this.pkgName = pkgName;
    }

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPkgName() {
        return pkgName;
    }
}
