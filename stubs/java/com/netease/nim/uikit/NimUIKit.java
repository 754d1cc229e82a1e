// Stand-in for the NetEase NIM UI kit's NimUIKit: keeps the app context and the logged-in account, the view
// holders registered for custom message attachments, and opens the chat screen of a person or a group.
package com.netease.nim.uikit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.session.activity.SessionActivity;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.HashMap;
import java.util.Map;

public class NimUIKit {

    private static Context context;
    private static String account;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String imAccount) {
        account = imAccount;
    }

    public static String getAccount() {
        return account;
    }

    /** Messages whose attachment is of the given class are shown by a new instance of holder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> holder) {
        viewHolders.put(attach, holder);
    }

    /** The holder class registered for this attachment class or one of its supertypes, or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<?> attach) {
        for (Class<?> c = attach; c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = viewHolders.get(c);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }

    public static void startP2PSession(Context context, String account) {
        startSession(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String tid) {
        startSession(context, tid, SessionTypeEnum.Team);
    }

    /**
     * Person and group chats both open the one SessionActivity, told apart only by the type extra,
     * where the kit has separate person and team chat screens.
     */
    private static void startSession(Context context, String sessionId, SessionTypeEnum type) {
        Intent intent = new Intent(context, SessionActivity.class);
        intent.putExtra(SessionActivity.EXTRA_SESSION_ID, sessionId);
        intent.putExtra(SessionActivity.EXTRA_SESSION_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
