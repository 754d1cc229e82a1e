/*
 * Thin static pass-throughs: each forwards the context and the account or team id unchanged to
 * NimUIKit, which does the opening.
 */
package com.netease.nim.demo.session;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;

/**
 * Opens the chat with one person (P2P) or a group (team).
 */
public class SessionHelper {

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid);
    }
}
