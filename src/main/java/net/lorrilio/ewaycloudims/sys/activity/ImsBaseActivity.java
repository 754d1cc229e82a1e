/*
 * Base activity giving subclasses a swipe-back screen with a toast helper, one blocking loading
 * dialog, a toolbar header and one Rx subscription slot that is cancelled on destroy. Network
 * screens pair showLoading before a request with stopLoading in each callback. A subclass sets its
 * content view, then calls initHeader, which takes the title from its getHeaderTitle override. On
 * creation it also opens ImsMainActivity whenever the application's shared state is "initial".
 */
package net.lorrilio.ewaycloudims.sys.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.swipeback.SwipeBackActivity;

import rx.Subscription;

public class ImsBaseActivity extends SwipeBackActivity {
    private RelativeLayout mTvBlack;
    private TextView mTvTitle;
    public Dialog mLoadingDialog;
    /**
     * Simple class name of the running subclass, set in onCreate; it is empty before then.
     */
    public String TAG = "";
    /**
     * Subclasses may store one Rx subscription here; only the one held at destroy time is
     * cancelled.
     */
    protected Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        MyApplication application = (MyApplication) this.getApplication();
        // The state is read from a static field on MyApplication. When it is "initial",
        // ImsMainActivity is started on top, but this activity is not finished and its onCreate
        // carries on.
        String mstate = MyApplication.mState;
        if ("initial".equals(mstate)) {
            Intent intent = new Intent();
            intent.setClass(this, ImsMainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showToast(String msg) {
        // No toast once the activity is finishing. The catch branch handles calls from a thread
        // without a Looper, where makeText throws: the toast is shown from the main thread.
        if (this != null && !this.isFinishing()) {
            try {
                Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
                toast.show();
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ImsBaseActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing after super means a stored request can no longer deliver to a destroyed
        // activity, whose callbacks would call stopLoading and showToast.
        super.onDestroy();
        unsubscribe();
    }

    /**
     * 取消订阅
     */
    protected void unsubscribe() {
        // The field is null when nothing was stored; the isUnsubscribed test skips a subscription
        // that has already completed or been cancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 显示加载数据
     */
    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * 显示加载数据
     *
     * @param text 提示文字
     */
    public void showLoading(String text) {
        // Nothing is shown for a finishing activity. Any failure while building or showing the
        // dialog is printed and dropped, so the caller never sees an exception but may end up with
        // no dialog.
        if (!isFinishing()) {
            try {
                View v = LayoutInflater.from(this).inflate(R.layout.ims_eway_diaglog_loading, null);// 得到加载view
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.lldialog);// 加载布局

                final ImageView spaceshipImage = (ImageView) v.findViewById(R.id.imgLoading);
                TextView tipTextView = (TextView) v.findViewById(R.id.tvLoadingText);// 提示文字

                // 加载动画
                final RotateAnimation hyperspaceJumpAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                        this, R.anim.ims_eway_linear_interpolator);
                // 动画结束后重新开始，循环旋转
                hyperspaceJumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
                    }
                });
                spaceshipImage.startAnimation(hyperspaceJumpAnimation);
                tipTextView.setText(text);// 设置加载信息
                // Each call closes any dialog still shown and builds a new one into
                // mLoadingDialog, which stopLoading closes.
                stopLoading();
                mLoadingDialog = new Dialog(this, R.style.ims_loading_dialog);// 创建自定义样式dialog
                mLoadingDialog.setCancelable(false);// 不可以用“返回键”取消
                mLoadingDialog.setContentView(layout,
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
                mLoadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopLoading() {
        // Does nothing when no dialog was made or it is already closed, so callbacks can call it
        // without checking. The dismissed dialog stays referenced until the next showLoading.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * 初始化标题栏
     */
    public void initHeader() {
        // Both views are found in the current content view, so setContentView must come first. A
        // layout lacking either view simply skips that part.
        mTvTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mTvBlack = (RelativeLayout) findViewById(R.id.rlToolBarLeft);
        if (mTvTitle != null) {
            mTvTitle.setText(getHeaderTitle());
        }
        if (mTvBlack != null) {
            mTvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the platform fragment manager: with two back-stack entries, the first
                    // two taps each pop one and the third finishes the activity.
                    if (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStackImmediate();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Default empty title; subclasses override it to fill the toolbar.
     */
    public String getHeaderTitle() {
        return "";
    }

}
