/*
 * Runs once per process after the parent's setup: it resets mState, scales screens, starts the
 * image loader, and then starts the IM client with the app's own attachment parser and card view.
 * Last it hooks lifecycle callbacks that keep mTopActivity on the most recently created or resumed
 * activity. Readers of mTopActivity may see null between the destruction of the tracked screen and
 * the next creation or resume.
 */
package net.lorrilio.ewaycloudims.sys;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import buiness.system.MyEwayBaseApplication;

import com.netease.nim.demo.session.extension.CustomAttachParser;
import com.netease.nim.demo.session.extension.EwayAttachment;
import com.netease.nim.demo.session.viewholder.MsgViewHolderMyCoustomSub2;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

/**
 * The app: besides the ObjectBox store of MyEwayBaseApplication it sets up the screen scaling, the
 * image loader and the IM client at start, and keeps the activity in front (mTopActivity) for
 * dialogs shown from outside an activity.
 * mState is "initial" in a fresh process; the login and the main screen set it to "notinitial".
 * An inner screen that finds "initial" (the process was restarted under it) opens the main screen.
 */
public class MyApplication extends MyEwayBaseApplication {
    /**
     * Shared by every screen through the static field, not an instance, so it survives activity
     * recreation but not a process restart.
     */
    public static String mState = "initial";
    public static Activity mTopActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Reassigned on every start; the static initializer gives the same value, so a new process
        // always begins from "initial".
        mState = "initial";
        SupportMultipleScreensUtil.init(this);
        // The loader is a process-wide singleton; the check keeps it from being configured a
        // second time with default settings.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        // The IM account logs in after the app login (NIMLoginUtil, from the main screen).
        NIMClient.init(this, null);
        // The app's own IM message (a business card) is parsed from its JSON and shown as a card.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // Messages whose attachment parses to EwayAttachment are drawn by
        // MsgViewHolderMyCoustomSub2 in the UI kit's message list.
        NimUIKit.registerMsgItemViewHolder(EwayAttachment.class, MsgViewHolderMyCoustomSub2.class);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on creation as well as on resume, so a dialog raised while a new activity is
                // still starting goes to that activity.
                mTopActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume also covers returning to an older activity after the one above it
                // finished.
                mTopActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears the field; destroying a background activity
                // leaves the front one in place. After clearing, it stays null until another
                // activity is created or resumed.
                if (mTopActivity == activity) {
                    mTopActivity = null;
                }
            }
        });
    }
}
