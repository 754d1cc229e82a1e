// Stand-in for the NetEase NIM SDK's CustomNotification: a notice the server pushes to the app (not a chat
// message); its content is the app's own JSON. The stand-in service delivers it through
// NimServiceImpl.receiveCustomNotification.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * The SDK's notification also carries its sender and session.
 */
public class CustomNotification implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
