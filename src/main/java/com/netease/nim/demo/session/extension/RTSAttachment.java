/*
 * Passes its data through untouched: parseData keeps the received JSONObject and packData returns
 * that same instance, so a fresh attachment sends {"type":4,"data":{}}.
 */
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * The IM attachment of the whiteboard session message (flag: the session state); its data is kept as it came.
 */
public class RTSAttachment extends CustomAttachment {
    public static final int TYPE = 4;

    private JSONObject data = new JSONObject();

    public RTSAttachment() {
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
