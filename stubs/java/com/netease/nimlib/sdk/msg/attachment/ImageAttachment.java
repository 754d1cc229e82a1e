// Stand-in for the NetEase NIM SDK's ImageAttachment: the attachment of a picture. The stand-in service carries no such
// media (the app only tells the kinds apart with instanceof), so it holds nothing and writes an empty object.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean send) {
        // The SDK's class writes the picture's url and size.
        return "{}";
    }
}
