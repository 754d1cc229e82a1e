// Stand-in for the NetEase NIM SDK's MessageBuilder: makes the messages the app sends (from the logged-in account).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimServiceImpl;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Builds text messages stamped with the account NimServiceImpl holds as sender.
 */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = newMessage(sessionId, sessionType, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    private static IMMessage newMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        IMMessage message = new IMMessage(sessionId, sessionType, type);
        message.setFromAccount(NimServiceImpl.getInstance().getAccount());
        return message;
    }
}
