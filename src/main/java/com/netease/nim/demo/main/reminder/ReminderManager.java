package com.netease.nim.demo.main.reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the unread count of the chats and tells the registered reminders when it changes.
 */
public class ReminderManager {

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(int unreadNum);
    }

    private static final ReminderManager INSTANCE = new ReminderManager();
    private final List<UnreadNumChangedCallback> mCallbacks = new ArrayList<>();
    private int mUnreadNum;

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        mUnreadNum = unreadNum;
        for (UnreadNumChangedCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onUnreadNumChanged(unreadNum);
        }
    }

    public int getUnreadNum() {
        return mUnreadNum;
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        mCallbacks.remove(callback);
    }
}
