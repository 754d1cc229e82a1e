/*
 * Keeps the received data object as is and gives that same instance back from packData; a new
 * attachment packs as {"type":3,"data":{}}.
 */
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * The IM attachment of a sticker message (the sticker's catalog and name); its data is kept as it came.
 */
public class StickerAttachment extends CustomAttachment {
    public static final int TYPE = 3;

    private JSONObject data = new JSONObject();

    public StickerAttachment() {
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
