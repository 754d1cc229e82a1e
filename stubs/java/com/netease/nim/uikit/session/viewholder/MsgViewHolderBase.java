// Stand-in for the NetEase NIM UI kit's MsgViewHolderBase: one message row of a chat list. It inflates the row
// (sender and time above a content area), puts the subclass's content layout in it, and on each bind sets the
// bubble by direction, wires click and long click and lets the subclass fill the content.
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {

    protected Context context;
    /** The whole row. */
    protected View view;
    protected IMMessage message;
    /** Runs onItemLongClick; subclasses set it on views that cover the content area. */
    protected View.OnLongClickListener longClickListener;

    private FrameLayout contentContainer;
    private TextView fromView;

    /** The layout of the content area. */
    protected abstract int getContentResId();

    /** Looks up the content views, once per row. */
    protected abstract void inflateContentView();

    /** Fills the content views from message. */
    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    protected boolean onItemLongClick() {
        return false;
    }

    /** The bubble of a received message; 0 for none. */
    protected int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    /** The bubble of a sent message; 0 for none. */
    protected int rightBackground() {
        return R.drawable.nim_message_item_right_selector;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    /** Inflates the row with its content layout; call once, then bind for each message shown. */
    public View getView(Context context, ViewGroup parent) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.nimstub_message_item, parent, false);
        view.setTag(this);
        fromView = (TextView) view.findViewById(R.id.nimstub_message_from);
        contentContainer = (FrameLayout) view.findViewById(R.id.nimstub_message_content);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClick();
            }
        };
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        contentContainer.setOnLongClickListener(longClickListener);
        inflateContentView();
        return view;
    }

    public void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        String from = !TextUtils.isEmpty(message.getFromNick()) ? message.getFromNick() : message.getFromAccount();
        // Every row shows sender and time above the content with no avatar or sending state,
        // unlike the kit's message row, which shows avatars.
        fromView.setText((from == null ? "" : from + "  ") + DateFormat.format("yyyy-MM-dd HH:mm", message.getTime()));
        ((LinearLayout) view).setGravity(received ? Gravity.START : Gravity.END);
        int background = received ? leftBackground() : rightBackground();
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        } else {
            contentContainer.setBackground(null);
        }
        bindContentView();
    }
}
