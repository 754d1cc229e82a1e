/*
 * Stores the parsed data by reference and returns the same object from packData, so the content
 * round-trips unchanged; unparsed, it packs as {"type":2,"data":{}}.
 */
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * The IM attachment of a burn-after-reading picture message (the picture's path); its data is kept as it came.
 */
public class SnapChatAttachment extends CustomAttachment {
    public static final int TYPE = 2;

    private JSONObject data = new JSONObject();

    public SnapChatAttachment() {
        super(TYPE);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}
