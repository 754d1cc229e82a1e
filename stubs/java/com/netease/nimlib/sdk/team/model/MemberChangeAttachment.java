// Stand-in for the NetEase NIM SDK's MemberChangeAttachment: the notice of a change of a group's members. The stand-in service has no
// groups of its own (the app only tells the kinds apart with instanceof), so it holds nothing and writes an empty object.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class MemberChangeAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
