/*
 * isOpen is an int, not a boolean, so values other than 1 and 0 pass through the constructor and
 * the setter unchecked.
 */
package com.netease.nim.uikit.imscontent.bean;

/**
 * Posted when a chat screen opens (isOpen 1) or closes (0), so the main screen knows whether
 * to announce new messages.
 */
public class EventChatOpenBean {
    private int isOpen;

    public EventChatOpenBean(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
