package com.netease.nim.uikit.imscontent.bean;

/**
 * Asks the recent-contacts list to reload.
 */
public class EwayRefreshRecent {
}
