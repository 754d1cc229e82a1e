// Stand-in for the NetEase NIM SDK's RecentContact: one row of the recent-chats list (a session, its last
// message and its unread count), kept up to date by the stand-in service as messages are sent and received.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * Here it is a class with a constructor and setters, whereas the SDK's RecentContact is an
 * interface.
 */
public class RecentContact implements Serializable {

    private final String contactId;
    private final SessionTypeEnum sessionType;
    private IMMessage recentMessage;
    private int unreadCount;
    /** The contact's name, once a message from it named it (none yet: null). */
    private String name;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    /** Makes message the last one of this session. */
    public void setRecentMessage(IMMessage message) {
        this.recentMessage = message;
    }

    public String getRecentMessageId() {
        return recentMessage == null ? null : recentMessage.getUuid();
    }

    public MsgTypeEnum getMsgType() {
        return recentMessage == null ? null : recentMessage.getMsgType();
    }

    public String getContent() {
        return recentMessage == null ? null : recentMessage.getContent();
    }

    public MsgAttachment getAttachment() {
        return recentMessage == null ? null : recentMessage.getAttachment();
    }

    public String getFromNick() {
        return recentMessage == null ? null : recentMessage.getFromNick();
    }

    public long getTime() {
        return recentMessage == null ? 0 : recentMessage.getTime();
    }

    /** The contact's name as its messages give it, else its account. */
    public String getName() {
        return name != null ? name : contactId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
