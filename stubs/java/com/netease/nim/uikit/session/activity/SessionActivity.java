// Stand-in for the NetEase NIM UI kit's chat screens (person and group): lists the session's messages from the
// in-memory IM service, each through the view holder registered for its attachment, sends typed text and keeps
// the session's unread count at zero while open.
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class SessionActivity extends Activity {

    public static final String EXTRA_SESSION_ID = "nimstub.session.id";
    public static final String EXTRA_SESSION_TYPE = "nimstub.session.type";

    private String sessionId;
    private SessionTypeEnum sessionType;
    private final List<IMMessage> items = new ArrayList<>();
    private MessageAdapter adapter;
    private ListView listView;
    private EditText inputView;

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (message.getSessionType() == sessionType && TextUtils.equals(message.getSessionId(), sessionId)) {
                    NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
                    refresh();
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nimstub_session);
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SESSION_TYPE);
        ((TextView) findViewById(R.id.nimstub_session_title)).setText(sessionId);
        listView = (ListView) findViewById(R.id.nimstub_session_list);
        inputView = (EditText) findViewById(R.id.nimstub_session_input);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        ((Button) findViewById(R.id.nimstub_session_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
        refresh();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        super.onDestroy();
    }

    /**
     * Only typed text can be sent here, while the kit's input panel also offers emoji, voice and
     * picture messages.
     */
    private void send() {
        String text = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                inputView.setText("");
                refresh();
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(SessionActivity.this, getString(R.string.nimstub_send_failed) + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(SessionActivity.this, R.string.nimstub_send_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The whole session is reloaded from the service on every change, where the kit loads history
     * page by page as the user scrolls back.
     */
    private void refresh() {
        items.clear();
        items.addAll(NIMClient.getService(MsgService.class).queryMessageListBySessionBlock(sessionId, sessionType));
        adapter.notifyDataSetChanged();
        listView.setSelection(items.size() - 1);
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IMMessage message = items.get(position);
            Class<? extends MsgViewHolderBase> holderClass = MsgViewHolderText.class;
            if (message.getAttachment() != null) {
                Class<? extends MsgViewHolderBase> registered = NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
                if (registered != null) {
                    holderClass = registered;
                }
            }
            MsgViewHolderBase holder = convertView == null ? null : (MsgViewHolderBase) convertView.getTag();
            if (holder == null || holder.getClass() != holderClass) {
                try {
                    holder = holderClass.newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("cannot make message view holder " + holderClass.getName(), e);
                }
                convertView = holder.getView(SessionActivity.this, parent);
            }
            holder.bind(message);
            return convertView;
        }
    }
}
