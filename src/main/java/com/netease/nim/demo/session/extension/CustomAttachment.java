/*
 * Subclasses pass their type number to the constructor and supply parseData and packData; fromJson
 * and toJson wrap those two with the shared envelope.
 */
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's own IM attachments: a type number and its data, sent as
 * {"type": type, "data": {...}}.
 */
public abstract class CustomAttachment implements MsgAttachment {
    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    protected int type;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Fills this attachment from the "data" object of a received message.
     */
    public void fromJson(JSONObject data) {
        // A missing data object is skipped, so parseData is never handed null through this path.
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        JSONObject data = packData();
        // When packData gives null, the data key is left out; for example, type 1 then gives
        // {"type":1}.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
