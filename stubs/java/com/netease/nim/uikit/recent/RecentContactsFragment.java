// Stand-in for the NetEase NIM UI kit's RecentContactsFragment: the recent-chats list, read from the in-memory IM
// service and refreshed when it reports a change (or the app posts EwayRefreshRecent). Rows show the session,
// its last message (digests of attachments come from the app's RecentContactsCallback), time and unread count;
// a tap goes to the callback, which also hears when the list is loaded and when the unread total changes.
package com.netease.nim.uikit.recent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.imscontent.bean.EwayRefreshRecent;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends Fragment {

    private RecentContactsCallback callback;
    private final List<RecentContact> items = new ArrayList<>();
    private RecentAdapter adapter;
    private TextView emptyView;
    private int lastUnreadTotal = -1;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recents) {
            refresh();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nimstub_recent_contacts, container, false);
        ListView listView = (ListView) root.findViewById(R.id.nimstub_recent_list);
        emptyView = (TextView) root.findViewById(R.id.nimstub_recent_empty);
        adapter = new RecentAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onItemClick(items.get(position));
                }
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        ManagedEventBus.getInstance().register(this);
        refresh();
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(EwayRefreshRecent event) {
        refresh();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        items.clear();
        items.addAll(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        int unreadTotal = 0;
        for (RecentContact recent : items) {
            unreadTotal += recent.getUnreadCount();
        }
        if (unreadTotal != lastUnreadTotal) {
            lastUnreadTotal = unreadTotal;
            if (callback != null) {
                callback.onUnreadCountChange(unreadTotal);
            }
        }
    }

    /**
     * Messages that are not custom show their content text as it is, where the kit shows a fixed
     * label for pictures, voice and other message types.
     */
    private String digestOf(RecentContact recent) {
        String digest = null;
        if (recent.getMsgType() == MsgTypeEnum.custom && callback != null) {
            digest = callback.getDigestOfAttachment(recent.getAttachment());
        }
        return digest != null ? digest : (recent.getContent() == null ? "" : recent.getContent());
    }

    private class RecentAdapter extends BaseAdapter {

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
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nimstub_recent_contact_item, parent, false);
            }
            RecentContact recent = items.get(position);
            ((TextView) convertView.findViewById(R.id.nimstub_recent_name)).setText(recent.getName());
            ((TextView) convertView.findViewById(R.id.nimstub_recent_digest)).setText(digestOf(recent));
            ((TextView) convertView.findViewById(R.id.nimstub_recent_time)).setText(DateFormat.format("MM-dd HH:mm", recent.getTime()));
            TextView unreadView = (TextView) convertView.findViewById(R.id.nimstub_recent_unread);
            unreadView.setText(String.valueOf(recent.getUnreadCount()));
            unreadView.setVisibility(recent.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
