/*
 * A single eagerly created instance is shared through getInstance; each updateSessionUnreadNum
 * call overwrites the stored count, keeping no sum.
 */
package com.netease.nim.demo.main.reminder;

/**
 * Holds the unread count of the chats, as the main screen reports it.
 */
public class ReminderManager {

    private static final ReminderManager INSTANCE = new ReminderManager();
    private int mUnreadNum;

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        mUnreadNum = unreadNum;
    }
}
