// Stand-in for the NetEase NIM SDK's MsgAttachmentParser: turns the JSON of a received custom message into the app's attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {

    MsgAttachment parse(String attach);
}
