// Stand-in for the NetEase NIM SDK's MsgAttachment: the content of a non-text message, written out as JSON.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {

    /** The attachment as the JSON text that travels with the message. */
    String toJson(boolean send);
}
