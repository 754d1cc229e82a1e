// Stand-in for the NetEase NIM SDK's DismissAttachment: the notice of a group's dismissal. The stand-in service has no
// groups of its own (the app only tells the kinds apart with instanceof), so it holds nothing and writes an empty object.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class DismissAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
