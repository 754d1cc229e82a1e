// Stand-in for the NetEase NIM UI kit's text message row: shows a message's text (also for custom messages that
// have no registered holder).
package com.netease.nim.uikit.session.viewholder;

import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.emoji.MoonUtil;

public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView bodyView;

    @Override
    protected int getContentResId() {
        return R.layout.nimstub_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyView = (TextView) findViewById(R.id.nimstub_message_text);
    }

    @Override
    protected void bindContentView() {
        MoonUtil.identifyFaceExpression(context, bodyView, message.getContent(), ImageSpan.ALIGN_BOTTOM);
    }
}
