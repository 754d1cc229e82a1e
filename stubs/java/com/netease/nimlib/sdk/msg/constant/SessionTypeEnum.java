// Stand-in for the NetEase NIM SDK's SessionTypeEnum: a chat with one person (P2P) or with a group (Team).
package com.netease.nimlib.sdk.msg.constant;

/**
 * The SDK also has System, ChatRoom and other session types.
 */
public enum SessionTypeEnum {
    P2P,
    Team
}
