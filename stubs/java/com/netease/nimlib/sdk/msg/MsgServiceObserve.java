// Stand-in for the NetEase NIM SDK's MsgServiceObserve: tells registered observers (on the main thread) of
// received messages, custom notifications and changes of the recent chats.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {

    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);

    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
