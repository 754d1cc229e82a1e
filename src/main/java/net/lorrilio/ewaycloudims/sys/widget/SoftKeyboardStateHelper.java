/*
 * Watches every layout pass of the root view's tree and measures how much of the window the
 * visible frame leaves out. A gap larger than a quarter of the root height counts as an open
 * keyboard. A flag keeps the last reported state, so listeners hear only open and close changes,
 * not every layout. The constructor starts listening at once, and removeLisen ends it.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Tells when the soft keyboard opens (with its height) or closes, from how much of the root view
 * the window still shows.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> mListeners = new LinkedList<>();
    private final View mRootView;
    /**
     * Starts false, so if the keyboard is already up at the first layout pass, that pass reports
     * it as opened.
     */
    private boolean mIsSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View rootView) {
        mRootView = rootView;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        // The gap is the root view height minus the visible frame height, so it also counts
        // whatever else the visible frame leaves out; the listener receives this whole figure as
        // the keyboard height.
        int heightDiff = mRootView.getRootView().getHeight() - (visible.bottom - visible.top);
        // With a root 2000 px high the threshold is 500: a visible frame of 1100 gives a gap of
        // 900 and reports opened(900). A gap of exactly 500 changes nothing in either direction.
        int threshold = mRootView.getRootView().getHeight() / 4;
        if (!mIsSoftKeyboardOpened && heightDiff > threshold) {
            mIsSoftKeyboardOpened = true;
            // Each loop walks a copy of the list, so a listener may add or remove listeners inside
            // its callback without a ConcurrentModificationException.
            for (SoftKeyboardStateListener listener : new LinkedList<>(mListeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (mIsSoftKeyboardOpened && heightDiff < threshold) {
            mIsSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new LinkedList<>(mListeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.add(listener);
    }

    /**
     * Stops listening to the layout (call when the screen closes).
     */
    public void removeLisen() {
        // Clearing the listeners and unregistering from the tree observer means no further
        // callbacks, even if a layout pass is already queued.
        mListeners.clear();
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
