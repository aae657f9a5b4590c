// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTCmdMessage (not served here).
package com.igexin.sdk.message;

/**
 * The result of a command the app gave the SDK; the action says which command
 * (10006 feedback, 10009 set tag).
 */
public class GTCmdMessage extends GTPushMessage {
    private final int action;

    public GTCmdMessage(String appid, String clientId, String pkgName, int action) {
        super(appid, clientId, pkgName);
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + ", cid=" + getClientId() + "}";
    }
}
