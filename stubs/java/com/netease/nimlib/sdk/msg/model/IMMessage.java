// Stand-in for the NetEase NIM SDK's IMMessage: one chat message, kept in memory by the stand-in service
// (made by MessageBuilder when sent here, handed to NimServiceImpl.receiveMessage when it comes in).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/**
 * A concrete class with a public constructor here, whereas the SDK's IMMessage is an interface
 * whose instances come from MessageBuilder.
 */
public class IMMessage implements Serializable {

    private final String uuid = UUID.randomUUID().toString();
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private String content;
    private MsgAttachment attachment;
    private String fromAccount;
    private String fromNick;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private long time = System.currentTimeMillis();
    private Map<String, Object> remoteExtension;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    public String getUuid() {
        return uuid;
    }

    /** For a P2P chat the other person's account, for a Team chat the group id. */
    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Nothing here ever assigns this map, so the getter always returns null; the SDK's message
     * also has setRemoteExtension.
     */
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }
}
