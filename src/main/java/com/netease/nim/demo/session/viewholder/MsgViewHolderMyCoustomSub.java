/*
 * Chat message view holder that shows an eway custom message as HTML inside a bubble. On each bind
 * it sets the bubble background and padding from the message direction, then fills the body text
 * view from the raw template resource. The attachment's JSON is parsed during that step, but the
 * displayed text comes from the template, not from the parsed message. getDisplayText stores the
 * attachment in a field, and the click handler reads it from there for logging. Long clicks are
 * reported as handled.
 */
package com.netease.nim.demo.session.viewholder;

import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.netease.nim.demo.session.extension.EwayAttachment;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageBean;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * eway自定义消息展示ViewHolder（HTML模板）
 */
public class MsgViewHolderMyCoustomSub extends MsgViewHolderBase {

    /**
     * Set on each bind by getDisplayText; stays null until the first bind.
     */
    EwayAttachment attachment;

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text_eway;

    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {
        layoutDirection();

        HtmlTextView bodyTextView = (HtmlTextView) findViewById(R.id.nim_message_item_text_body);
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();

            }
        });



        // getDisplayText runs here and again for setHtml below, so the raw template is read twice
        // per bind.
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView, getDisplayText(), ImageSpan.ALIGN_BOTTOM);
        // Makes links in the rendered text respond to taps.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);


        // setHtml replaces the text set above; image tags in the HTML are resolved through
        // HtmlResImageGetter.
        bodyTextView.setHtml(getDisplayText(), new HtmlResImageGetter(bodyTextView));
    }

    @Override
    protected boolean onItemLongClick() {
        // Returning true tells the caller the long click was consumed.
        return true;
    }


    @Override
    protected void onItemClick() {

        // Guards against a click before any bind has set the field.
        if (attachment != null) {
            Log.e("EWayHttp", "MsgViewHolderMyCoustomSub--点击了eway自定义消息-----" + attachment.toString());
        }
    }

    @Override
    protected int leftBackground() {
        // Both sides return 0; the bubble background is applied to the text view in
        // layoutDirection instead.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Throws if the attachment is not an EwayAttachment, or if its JSON has no content.
     * The string returned is the nimtemplet raw resource as read.
     */
    protected String getDisplayText() {

        attachment = (EwayAttachment) message.getAttachment();
        String json = attachment.getmMessagebean();

        EwayCustomMessageBean.DataBean msg = JSON.parseObject(json, EwayCustomMessageBean.DataBean.class);
        String temp  = msg.getContent().getTitle();

        String fileTemp = readFromRaw();

        return fileTemp;
    }

    private String readFromRaw(){
        InputStream is = null;
        // Starts empty so that a failure to open or read the resource returns an empty string; the
        // exception is only printed.
        String  text ="";
        try {
            is = context.getResources().openRawResource(com.netease.nim.demo.R.raw.nimtemplet);
            text=readTextFromSDcard(is);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  text;
    }
    //逐行读取输入流的文本内容
    private String readTextFromSDcard(InputStream is)
            throws Exception{
        // Decodes with the platform default charset. Every line gets a trailing newline, so
        // content "a\r\nb" comes back as "a\nb\n".
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while((str = bufferedReader.readLine()) != null){
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    private void layoutDirection() {
        HtmlTextView bodyTextView = (HtmlTextView) findViewById(R.id.nim_message_item_text_body);

        // Received messages get the left bubble with the wider 15dp padding on the left; sent
        // messages get the right bubble with 15dp on the right. Top and bottom are 8dp in both
        // cases.
        if (isReceivedMessage()) {
            bodyTextView.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            bodyTextView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            bodyTextView.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            bodyTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
    }
}
