/*
 * Chat view holder that renders an eway custom message with native views: title, main message,
 * footer and one row per note, inside a bubble chosen by message direction. inflateContentView
 * caches the child views once. bindContentView then parses the attachment's JSON into a DataBean,
 * fills the texts and colors, and rebuilds the note rows. The parsed message and the attachment
 * are kept in fields. A click can then post an EwayCustomMessageClickBean carrying the message's
 * id, type and params to ManagedEventBus.
 */
package com.netease.nim.demo.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.EwayAttachment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageBean;
import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageClickBean;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

/**
 * eway自定义消息展示ViewHolder
 */
public class MsgViewHolderMyCoustomSub2 extends MsgViewHolderBase {

    EwayAttachment attachment;
    private LinearLayout llAllView;
    private TextView tvTittle;
    private TextView tvMainMessage;
    private TextView tvFooter;
    private ImageView ivImage1;
    private LinearLayout llNote;
    private EwayCustomMessageBean.DataBean msg;


    @Override
    protected int getContentResId() {
        return R.layout.ims_custom_nimmessage_layout;

    }

    @Override
    protected void inflateContentView() {

        // bindContentView uses these fields without looking them up again, so they must be set
        // before any bind.
        tvTittle = (TextView) view.findViewById(R.id.tvTittle);
        tvMainMessage = (TextView) view.findViewById(R.id.tvMainMessage);
        tvFooter = (TextView) view.findViewById(R.id.tvFooter);

        llAllView = (LinearLayout) view.findViewById(R.id.llAllView);

        ivImage1 = (ImageView) view.findViewById(R.id.ivImage1);

        llNote = (LinearLayout) view.findViewById(R.id.llNote);
    }


    @Override
    protected void bindContentView() {
        layoutDirection();


        // The cast throws ClassCastException if the message carries a different attachment type.
        attachment = (EwayAttachment) message.getAttachment();
        String json = attachment.getmMessagebean();

        // Kept in a field so that onItemClick can build its event from the last bound message.
        msg = JSON.parseObject(json, EwayCustomMessageBean.DataBean.class);

        // Concatenating with "" turns a null title into the text "null" instead of passing null.
        tvTittle.setText("" + msg.getContent().getTitle());
        String colortittle = msg.getContent().getTitleColor();
        // Accepts #RRGGBB, #AARRGGBB or a color name; a missing or unknown value leaves the
        // current color.
        applyTextColor(tvTittle, colortittle);


        tvFooter.setText("" + msg.getContent().getFooter());
        String colorfooter = msg.getContent().getFooterColor();
        applyTextColor(tvFooter, colorfooter);

        // Set without the "" prefix, so a null message shows as empty text.
        tvMainMessage.setText(msg.getContent().getMessage());

        //根据note的数量添加子控件
        Context context = view.getContext();
        // Cleared first because a reused holder would still show the previous message's notes;
        // a null getNote() adds no notes.
        llNote.removeAllViews();
        // The null check runs on every pass, so a null note list adds no rows and the loop ends at
        // once.
        for (int i = 0; msg.getContent().getNote() != null && i < msg.getContent().getNote().size(); i++) {
            ImsNoteLinearLayout llnoteTemp = new ImsNoteLinearLayout(context, msg.getContent().getNote().get(i));
            llNote.addView(llnoteTemp, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }


    /**
     * Empty or null input returns early. For example, "#FF0000" sets red, while "redd" makes
     * Color.parseColor throw IllegalArgumentException, which is caught so the old color stays.
     */
    private static void applyTextColor(TextView textView, String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            textView.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // Unknown color string: keep the current color.
        }
    }


    private void layoutDirection() {
        // Same mirrored layout as the other eway holder: the left bubble gets 15dp on the left,
        // the right bubble 15dp on the right, and both get 8dp vertically.
        if (isReceivedMessage()) {
            llAllView.setBackgroundResource(com.netease.nim.uikit.R.drawable.nim_message_item_left_selector);
            llAllView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            llAllView.setBackgroundResource(com.netease.nim.uikit.R.drawable.nim_message_item_right_selector);
            llAllView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
    }


    @Override
    protected boolean onItemLongClick() {
        // Returning true marks the long click as handled.
        return true;
    }


    @Override
    protected void onItemClick() {

        // attachment and msg are null until the first bind, so a click before then does nothing.
        if (attachment != null) {
            Log.e("EWayHttp", "MsgViewHolderMyCoustomSub2--点击了eway自定义消息--将发出EwayCustomMessageClickBean，所点击消息：" + attachment.toString());

            // The event is posted only when both id and type are non-empty; params are copied even
            // when null.
            if (msg != null && !TextUtils.isEmpty(msg.getId()) && !TextUtils.isEmpty(msg.getType())) {
                EwayCustomMessageClickBean event = new EwayCustomMessageClickBean();
                event.setId(msg.getId());
                event.setType(msg.getType());
                event.setParams(msg.getParams());
                ManagedEventBus.getInstance().post(event);
            }
        }
    }

}
