/*
 * Callback set that the recent-contacts list calls into: three notifications plus two text
 * providers, all of which an implementation must supply.
 */
package com.netease.nim.uikit.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * What the app supplies to the recent-contacts list: the list reports loading, unread counts and
 * clicks, and asks for the text shown for attachments and tip messages.
 */
public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /**
     * Returns the summary text the list shows for a message's attachment.
     */
    String getDigestOfAttachment(MsgAttachment attachment);

    String getDigestOfTipMsg(RecentContact recent);
}
