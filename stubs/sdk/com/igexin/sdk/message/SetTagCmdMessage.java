// Stand-in for the Getui push SDK's com.igexin.sdk.message.SetTagCmdMessage (not served here).
package com.igexin.sdk.message;

/**
 * The result (action 10009) of setting tags: the request's serial number and a result code,
 * "0" meaning done.
 */
public class SetTagCmdMessage extends GTCmdMessage {
    public static final int ACTION = 10009;

    private final String sn;
    private final String code;

    public SetTagCmdMessage(String appid, String clientId, String pkgName, String sn, String code) {
        super(appid, clientId, pkgName, ACTION);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
