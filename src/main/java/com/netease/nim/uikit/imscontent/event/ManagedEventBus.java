/*
 * Single wrapper around EventBus.getDefault(), so subscribers reached through it share the default
 * bus with any code that uses that bus directly. Its methods filter out nulls and duplicate
 * registrations before delegating.
 */
package com.netease.nim.uikit.imscontent.event;

import android.util.Log;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * The app's one event bus (greenrobot EventBus 2.4: subscribers declare onEvent / onEventMainThread
 * / onEventBackgroundThread / onEventAsync methods). A subscriber registered twice stays
 * registered once, and unregistering one that is not registered is ignored.
 */
public class ManagedEventBus {
    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile ManagedEventBus sInstance;
    private final EventBus mEventBus;

    private ManagedEventBus() {
        mEventBus = EventBus.getDefault();
    }

    public static ManagedEventBus getInstance() {
        if (sInstance == null) {
            synchronized (ManagedEventBus.class) {
                if (sInstance == null) {
                    sInstance = new ManagedEventBus();
                }
            }
        }
        return sInstance;
    }

    public void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so the isRegistered check turns a
        // repeat call into a no-op.
        if (subscriber != null && !mEventBus.isRegistered(subscriber)) {
            try {
                mEventBus.register(subscriber);
            } catch (EventBusException e) {
                // A subscriber without any onEvent* method has nothing to receive.
                Log.w("ManagedEventBus", e.getMessage());
            }
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber != null && mEventBus.isRegistered(subscriber)) {
            mEventBus.unregister(subscriber);
        }
    }

    public void post(Object event) {
        // A null event is dropped without delivery.
        if (event != null) {
            mEventBus.post(event);
        }
    }
}
