/*
 * start puts the account, the session type and a title into Intent extras, and onCreate reads the
 * account and the type back. onCreate loads the whole session from the NIM MsgService in one
 * blocking call, copies it into mMessages, clears the unread count and hands the list to
 * HistoryAdapter. The adapter reads mMessages by position and never changes it, so the list is
 * fixed once onCreate ends. Each row comes either from a MsgViewHolderBase registered for the
 * attachment's class or from the plain history row layout.
 */
package com.netease.nim.demo.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The message history of one session (read only), oldest first: who sent each message, when, and
 * its text (an attachment shows its kind, or its own view when one is registered for it). Opening
 * it marks the session as read.
 */
public class MessageHistoryActivity extends ImsBaseActivity {
    /**
     * These keys are shared by start and onCreate; changing one side without the other leaves the
     * read value null.
     */
    private static final String EXTRA_ACCOUNT = "EXTRA_DATA_ACCOUNT";
    private static final String EXTRA_SESSION_TYPE = "EXTRA_DATA_SESSION_TYPE";
    private static final String EXTRA_TITLE = "EXTRA_DATA_TITLE";

    /**
     * Filled once in onCreate and only read afterwards by the adapter.
     */
    private final List<IMMessage> mMessages = new ArrayList<>();

    public static void start(Context context, String account, SessionTypeEnum sessionType, String title) {
        Intent intent = new Intent(context, MessageHistoryActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_SESSION_TYPE, sessionType);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_message_history_activity);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // The enum travels as a Serializable extra, so it is read back with getSerializableExtra
        // and cast.
        SessionTypeEnum sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SESSION_TYPE);
        initHeader();
        MsgService msgService = NIMClient.getService(MsgService.class);
        // Blocking query on the calling thread, here the UI thread; a null result leaves the list
        // empty, and the empty view then shows.
        List<IMMessage> messages = msgService.queryMessageListBySessionBlock(account, sessionType);
        if (messages != null) {
            mMessages.addAll(messages);
        }
        // Runs after the messages are loaded, so opening the history marks the session as read.
        msgService.clearUnreadCount(account, sessionType);
        ListView listView = (ListView) findViewById(R.id.lvMessageHistory);
        TextView empty = (TextView) findViewById(R.id.tvMessageHistoryEmpty);
        // The ListView shows this text view whenever the adapter's count is 0.
        listView.setEmptyView(empty);
        listView.setAdapter(new HistoryAdapter());
    }

    @Override
    public String getHeaderTitle() {
        return "历史消息";
    }

    private class HistoryAdapter extends BaseAdapter {
        /**
         * One formatter per adapter; SimpleDateFormat is not thread-safe, but the ListView calls
         * getView on the UI thread only.
         */
        private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, which stays stable because the list never changes
            // after onCreate.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IMMessage shown = mMessages.get(position);
            // Only messages with an attachment look up a holder, keyed by the attachment's runtime
            // class; text messages always use the row layout.
            Class<? extends MsgViewHolderBase> holderClass = shown.getAttachment() == null ? null
                    : NimUIKit.getMsgItemViewHolder(shown.getAttachment().getClass());
            if (holderClass != null) {
                // A message kind with its own view (the app's business card) is shown by it.
                try {
                    // A new holder and a new row are built on every call, and convertView is not
                    // used on this path.
                    MsgViewHolderBase holder = holderClass.newInstance();
                    View row = holder.getView(MessageHistoryActivity.this, parent);
                    holder.bind(shown);
                    return row;
                } catch (InstantiationException | IllegalAccessException e) {
                    // newInstance needs an accessible no-argument constructor; a reflection
                    // failure becomes an IllegalStateException.
                    throw new IllegalStateException(e);
                }
            }
            // A recycled view is reused only when its tag is not a MsgViewHolderBase; otherwise a
            // fresh plain row is inflated.
            if (convertView == null || convertView.getTag() instanceof MsgViewHolderBase) {
                convertView = LayoutInflater.from(MessageHistoryActivity.this).inflate(R.layout.ims_message_history_item, parent, false);
            }
            IMMessage message = mMessages.get(position);
            TextView from = (TextView) convertView.findViewById(R.id.tvMessageFrom);
            TextView time = (TextView) convertView.findViewById(R.id.tvMessageTime);
            TextView content = (TextView) convertView.findViewById(R.id.tvMessageContent);
            // The nickname wins over the account; when both are null, the sender shows as empty
            // text.
            String sender = message.getFromNick() != null ? message.getFromNick() : message.getFromAccount();
            from.setText(sender == null ? "" : sender);
            // getTime is in epoch milliseconds, and the pattern stops at minutes, so messages sent
            // in the same minute show the same time.
            time.setText(mFormat.format(new Date(message.getTime())));
            String text = message.getContent();
            // Empty text with an attachment falls back to the message type's string form in
            // brackets; text without an attachment stays empty.
            if ((text == null || text.length() == 0) && message.getAttachment() != null) {
                text = "[" + message.getMsgType() + "]";
            }
            content.setText(text == null ? "" : text);
            return convertView;
        }
    }
}
