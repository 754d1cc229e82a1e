/*
 * Base activity for the app's screens. onCreate reads the isSwipeBack extra, sets the subclass's
 * layout from getContainerView and then calls initViews, so subclasses find their views already
 * inflated. It also offers toasts and a modal loading dialog that showLoading and stopLoading
 * share through mDialog. toActivity navigates to another screen and writes the same isSwipeBack
 * extra. A handler is created lazily and holds the activity only weakly.
 */
package buiness.system.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.system.swipeback.SwipeBackActivity;

import com.ec.R;

import java.lang.ref.WeakReference;

public abstract class EWayBaseActivity extends SwipeBackActivity {
    public Dialog mDialog;
    public EwayHandler mEwayXddHandler;
    /**
     * Kept so subclasses can read restored state inside initViews, which runs during onCreate.
     */
    protected Bundle savedInstanceState = null;

    protected abstract int getContainerView();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        //默认不可滑动返回
        Intent intent = getIntent();
        // Swipe-back stays off unless the starting intent sets this flag, as toActivity does.
        boolean isSwipeBack = intent.getBooleanExtra("isSwipeBack", false);
        setIsSwipeBackEnable(isSwipeBack);
        setContentView(getContainerView());
        // Must follow setContentView, since initViews is where subclasses look up views in that
        // layout.
        initViews();
    }

    public void showToast(int id) {
        showToast(getString(id));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        this.showLoading("加载中...");
    }

    public void showLoading(int id) {
        showLoading(getString(id));
    }

    /**
     * Does nothing while the activity is finishing. Each call dismisses any dialog still shown
     * and builds a new one into mDialog, which stopLoading dismisses.
     */
    public void showLoading(String text) {
        if (!this.isFinishing()) {
            try {
                View view = LayoutInflater.from(this).inflate(R.layout.eway_widget_dialog_loading, null);

                LinearLayout layout = view.findViewById(R.id.lldialog);

                final ImageView spaceshipImage = view.findViewById(R.id.imgLoading);

                TextView tipTextView = view.findViewById(R.id.tvLoadingText);

                final RotateAnimation hyperspaceJumpAnimation = (RotateAnimation) AnimationUtils.
                        loadAnimation(this, R.anim.eway_linear_interpolator);
                hyperspaceJumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Restarting the same animation from its end callback keeps the loading
                        // icon spinning for as long as the dialog is shown.
                        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
                    }
                });
                spaceshipImage.startAnimation(hyperspaceJumpAnimation);

                tipTextView.setText(text);

                stopLoading();
                mDialog = new Dialog(this, R.style.loading_dialog);
                // Not cancelable, so the back key or an outside touch cannot close it; only
                // stopLoading, or finish through it, does.
                mDialog.setCancelable(false);
                mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                mDialog.show();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    public void stopLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        // Dismissing first keeps a still-visible loading dialog from outliving the finishing
        // activity's window.
        this.stopLoading();
        super.finish();
    }
    public void toActivity(Context fromContext, Class<?> toActivity, boolean isSwipeBack, Bundle bundle) {
        Intent intent = new Intent(fromContext, toActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Written after the bundle, so this flag overrides any isSwipeBack key the bundle carries.
        intent.putExtra("isSwipeBack", isSwipeBack);
        fromContext.startActivity(intent);
    }

    /**
     * Creates one handler on first use and returns that same instance afterwards; it is bound to
     * the looper of the thread making the first call.
     */
    public EwayHandler getHandler() {
        if (mEwayXddHandler == null) {
            mEwayXddHandler = new EwayHandler(this);
        }
        return mEwayXddHandler;
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * from being collected; handleMessage only fetches the activity and does nothing with it.
     */
    public static class EwayHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        EwayHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unused") final Activity activity = mActivityReference.get();
        }
    }
}
