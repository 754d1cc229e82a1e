// Stand-in for the NetEase NIM SDK's client core and its IM server: one in-memory service behind
// NIMClient.getService(AuthService/AuthServiceObserver/MsgService/MsgServiceObserve.class). It logs an account in
// (any non-empty account and token), keeps each account's messages sent and received and its recent chats with their
// unread counts and the contacts' names (as their messages name them), and tells the registered observers on the
// main thread. What a real server would push (a message or a
// custom notification from someone else) comes in through receiveMessage / receiveCustomMessage /
// receiveCustomNotification.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NimServiceImpl implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {

    /** The code given to RequestCallback.onFailed when the account or token is empty. */
    public static final int CODE_LOGIN_REFUSED = 302;
    /** The code given to RequestCallback.onFailed when a message is sent while not logged in. */
    public static final int CODE_NOT_LOGGED_IN = 1000;

    private static final NimServiceImpl INSTANCE = new NimServiceImpl();

    private Handler mainHandler;
    private StatusCode status = StatusCode.UNLOGIN;
    private LoginInfo loginInfo;
    private MsgAttachmentParser attachmentParser;
    /** Per account: its messages, and its recent chats by session. */
    private final Map<String, List<IMMessage>> messagesByAccount = new LinkedHashMap<>();
    private final Map<String, Map<String, RecentContact>> recentsByAccount = new LinkedHashMap<>();
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();

    public static NimServiceImpl getInstance() {
        return INSTANCE;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    /** The logged-in account, or null. */
    public synchronized String getAccount() {
        return status == StatusCode.LOGINED && loginInfo != null ? loginInfo.getAccount() : null;
    }

    // ---- AuthService ----

    @Override
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final Future<LoginInfo> future = new Future<>();
        setStatus(StatusCode.LOGINING);
        post(new Runnable() {
            @Override
            public void run() {
                if (future.isAborted()) {
                    return;
                }
                if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
                    synchronized (NimServiceImpl.this) {
                        loginInfo = info;
                    }
                    setStatus(StatusCode.LOGINED);
                    notifyRecents(); // this account's own recent chats
                    future.succeed(info);
                } else {
                    setStatus(StatusCode.PWD_ERROR);
                    future.fail(CODE_LOGIN_REFUSED);
                }
            }
        });
        return future;
    }

    @Override
    public void logout() {
        synchronized (this) {
            loginInfo = null;
        }
        setStatus(StatusCode.UNLOGIN);
        notifyRecents();
    }

    // ---- AuthServiceObserver ----

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    // ---- MsgService ----

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // While logged in, this stores the message, updates its recent chat and succeeds at once.
        // The message never reaches the other account, unlike the NIM SDK, which sends it through
        // its server. The resend flag is ignored.
        Future<Void> future = new Future<>();
        if (getAccount() == null) {
            future.fail(CODE_NOT_LOGGED_IN);
            return future;
        }
        message.setDirect(MsgDirectionEnum.Out);
        synchronized (this) {
            if (!messages().contains(message)) {
                messages().add(message);
            }
            recentOf(message.getSessionId(), message.getSessionType()).setRecentMessage(message);
        }
        notifyRecents();
        future.succeed(null);
        return future;
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.attachmentParser = parser;
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (RecentContact recent : recents().values()) {
            total += recent.getUnreadCount();
        }
        return total;
    }

    @Override
    public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        synchronized (this) {
            RecentContact recent = recents().get(key(sessionId, sessionType));
            if (recent == null || recent.getUnreadCount() == 0) {
                return;
            }
            recent.setUnreadCount(0);
        }
        notifyRecents();
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages()) {
            if (uuids.contains(message.getUuid())) {
                found.add(message);
            }
        }
        return found;
    }

    @Override
    public synchronized List<IMMessage> queryMessageListBySessionBlock(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages()) {
            if (message.getSessionType() == sessionType && TextUtils.equals(message.getSessionId(), sessionId)) {
                found.add(message);
            }
        }
        return found;
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>(recents().values());
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    // ---- MsgServiceObserve ----

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        register(notificationObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    // ---- what the IM server delivers ----

    /**
     * A message from someone else reaches the logged-in account: stored as received, counted unread in its
     * session and handed to the receive observers. Ignored while not logged in (the server keeps it then).
     */
    public void receiveMessage(IMMessage message) {
        synchronized (this) {
            // A message that arrives while logged out is dropped and never handed over later. The
            // NIM SDK would give it to the account as an offline message at its next login.
            if (getAccount() == null) {
                return;
            }
            message.setDirect(MsgDirectionEnum.In);
            messages().add(message);
            RecentContact recent = recentOf(message.getSessionId(), message.getSessionType());
            recent.setRecentMessage(message);
            if (message.getSessionType() == SessionTypeEnum.P2P && !TextUtils.isEmpty(message.getFromNick())) {
                recent.setName(message.getFromNick()); // in a chat with one person, the sender is the contact
            }
            recent.setUnreadCount(recent.getUnreadCount() + 1);
        }
        List<IMMessage> batch = new ArrayList<>();
        batch.add(message);
        tell(receiveObservers, batch);
        notifyRecents();
    }

    /**
     * A custom message whose attachment arrives as JSON: parsed by the registered parser, then received as above.
     * Returns the message, or null when no parser is registered.
     */
    public IMMessage receiveCustomMessage(String sessionId, SessionTypeEnum sessionType, String fromAccount,
                                          String fromNick, String content, String attachJson) {
        MsgAttachmentParser parser;
        synchronized (this) {
            parser = attachmentParser;
        }
        if (parser == null) {
            return null;
        }
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.custom);
        message.setFromAccount(fromAccount);
        message.setFromNick(fromNick);
        message.setContent(content);
        message.setAttachment(parser.parse(attachJson));
        receiveMessage(message);
        return message;
    }

    /** A custom notification reaches the logged-in account and goes to its observers. */
    public void receiveCustomNotification(CustomNotification notification) {
        if (getAccount() == null) {
            return;
        }
        tell(notificationObservers, notification);
    }

    // ---- inner workings ----

    private void setStatus(StatusCode code) {
        synchronized (this) {
            if (status == code) {
                return;
            }
            status = code;
        }
        tell(statusObservers, code);
    }

    private RecentContact recentOf(String sessionId, SessionTypeEnum sessionType) {
        String key = key(sessionId, sessionType);
        RecentContact recent = recents().get(key);
        if (recent == null) {
            recent = new RecentContact(sessionId, sessionType);
            recents().put(key, recent);
        }
        return recent;
    }

    /** The logged-in account's messages (none signed in: an empty list kept by no one). */
    private synchronized List<IMMessage> messages() {
        // Messages and recent chats live only in these in-memory maps and are gone once the
        // process ends. The NIM SDK keeps message history in a local database.
        String account = getAccount();
        if (account == null) {
            return new ArrayList<>();
        }
        List<IMMessage> list = messagesByAccount.get(account);
        if (list == null) {
            list = new ArrayList<>();
            messagesByAccount.put(account, list);
        }
        return list;
    }

    /** The logged-in account's recent chats by session (none signed in: an empty map kept by no one). */
    private synchronized Map<String, RecentContact> recents() {
        String account = getAccount();
        if (account == null) {
            return new LinkedHashMap<>();
        }
        Map<String, RecentContact> map = recentsByAccount.get(account);
        if (map == null) {
            map = new LinkedHashMap<>();
            recentsByAccount.put(account, map);
        }
        return map;
    }

    private static String key(String sessionId, SessionTypeEnum sessionType) {
        return sessionType + "/" + sessionId;
    }

    private void notifyRecents() {
        tell(recentObservers, queryRecentContactsBlock());
    }

    private <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        synchronized (this) {
            list.remove(observer);
            if (register) {
                list.add(observer);
            }
        }
    }

    private <T> void tell(final List<Observer<T>> list, final T event) {
        final List<Observer<T>> copy;
        synchronized (this) {
            copy = new ArrayList<>(list);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> observer : copy) {
                    boolean stillRegistered;
                    synchronized (NimServiceImpl.this) {
                        stillRegistered = list.contains(observer);
                    }
                    if (stillRegistered) {
                        observer.onEvent(event);
                    }
                }
            }
        });
    }

    private void post(Runnable runnable) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    /** A call's result, handed to its callback on the main thread once both are there. */
    private class Future<T> implements AbortableFuture<T> {

        private boolean done;
        private boolean aborted;
        private boolean success;
        private T result;
        private int code;
        private RequestCallback<T> callback;

        synchronized boolean isAborted() {
            return aborted;
        }

        void succeed(T value) {
            synchronized (this) {
                done = true;
                success = true;
                result = value;
            }
            deliver();
        }

        void fail(int failCode) {
            synchronized (this) {
                done = true;
                success = false;
                code = failCode;
            }
            deliver();
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            synchronized (this) {
                this.callback = callback;
            }
            deliver();
        }

        @Override
        public boolean abort() {
            synchronized (this) {
                if (done) {
                    return false;
                }
                aborted = true;
            }
            setStatus(StatusCode.UNLOGIN);
            return true;
        }

        private void deliver() {
            final RequestCallback<T> target;
            synchronized (this) {
                if (!done || aborted || callback == null) {
                    return;
                }
                target = callback;
                callback = null;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        target.onSuccess(result);
                    } else {
                        target.onFailed(code);
                    }
                }
            });
        }
    }
}
