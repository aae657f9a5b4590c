// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTTransmitMessage (not served here).
package com.igexin.sdk.message;

/**
 * A pass-through message: the payload bytes exactly as they were pushed, with their task and
 * message ids.
 */
public class GTTransmitMessage extends GTPushMessage {
    private final String taskId;
    private final String messageId;
    private final byte[] payload;

    public GTTransmitMessage(String appid, String clientId, String pkgName, String taskId,
                             String messageId, byte[] payload) {
        super(appid, clientId, pkgName);
        this.taskId = taskId;
        this.messageId = messageId;
        this.payload = payload;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
