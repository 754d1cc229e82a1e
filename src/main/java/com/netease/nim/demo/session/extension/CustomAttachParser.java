/*
 * Reads the number with getIntValue, which gives 0 for a missing key, and creates the attachment
 * class for that number. It then hands the nested data object to fromJson.
 */
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Turns the JSON of a received custom IM message ({"type": type, "data": {...}}) into the app's
 * card attachment (type 100); another type gives null.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            switch (object.getIntValue(CustomAttachment.KEY_TYPE)) {
                case 100:
                    attachment = new EwayAttachment();
                    break;
                default:
                    break;
            }
            if (attachment != null) {
                attachment.fromJson(object.getJSONObject(CustomAttachment.KEY_DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }
}
