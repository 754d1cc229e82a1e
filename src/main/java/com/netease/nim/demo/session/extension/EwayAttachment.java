/*
 * Custom chat attachment with type 100 that keeps the incoming JSON object as a string. parseData
 * stores it, and the view holders read it through getmMessagebean and parse it again. packData
 * returns an empty object, so the stored string is not included when the attachment is packed.
 */
package com.netease.nim.demo.session.extension;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 *  eway自定义用户消息
 */

public class EwayAttachment extends CustomAttachment {

    private String mMessagebean;


    public EwayAttachment() {
        super(100);// 自定义type，区别其他消息
    }





    @Override
    protected void parseData(JSONObject data) {
          Log.e("EWayHttp","EwayAttachment--收到需要解析的JSONObject:"+data.toString());
        // Re-serialises the whole received object, so readers get every field it contained, not a
        // chosen subset.
        mMessagebean = JSON.toJSONString(data);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        return data;
    }

    public String getmMessagebean() {
        return mMessagebean;
    }

    public void setmMessagebean(String mMessagebean) {
        this.mMessagebean = mMessagebean;
    }

    @Override
    public String toString() {
        return "消息json:" + mMessagebean;
    }
}
