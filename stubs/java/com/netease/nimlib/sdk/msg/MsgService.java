// Stand-in for the NetEase NIM SDK's MsgService: sends messages and answers from the messages and recent
// chats the stand-in service keeps in memory (see NimServiceImpl).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** The parser that turns the JSON of received custom messages into attachments. */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    int getTotalUnreadCount();

    void clearUnreadCount(String sessionId, SessionTypeEnum sessionType);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    /** The messages of one session, oldest first. */
    List<IMMessage> queryMessageListBySessionBlock(String sessionId, SessionTypeEnum sessionType);

    /** The recent chats, the latest first. */
    List<RecentContact> queryRecentContactsBlock();
}
