/*
 * Shared base that gives fragments toasts, one blocking loading dialog, a toolbar header and
 * release of one stored Rx subscription. Toasts and the dialog are skipped when there is no host
 * activity, and toasts are also skipped while that activity is finishing. The dialog lives in a
 * single field, so each showLoading dismisses the previous dialog before replacing it. A subclass
 * stores its subscription in the field and calls initHeader with its inflated view. getHeaderTitle
 * supplies the title text, and onDestroyView releases the subscription.
 */
package net.lorrilio.ewaycloudims.sys.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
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

import rx.Subscription;

public class ImsBaseFragment extends Fragment {

	private TextView mTvTitle;
	private RelativeLayout mTvBlack;

	public Dialog mLoadingDialog;
	/**
	 * 保存需要在生命周期结束后取消的订阅
	 */
	protected Subscription subscription;


	/**
	 * Shows a short toast. If creating or showing it throws, it retries by posting the same toast
	 * to the activity's UI thread, which covers a call made from a thread without a looper.
	 */
	public void showToast(String msg) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			try {
				Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
				toast.show();
			} catch (Exception e) {
				final Activity activity = getActivity();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}

	/**
	 * Same path as showToast, but with the long duration.
	 */
	public void showToastLong(String msg) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			try {
				Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
				toast.show();
			} catch (Exception e) {
				final Activity activity = getActivity();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
					}
				});
			}
		}
	}


	/**
	 * Reports every key as handled; subclasses override it to decide per key code.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//这里来进行订阅的取消
		unsubscribe();
	}

	/**
	 * Does nothing when no subscription was stored or it has already ended, so it can run more
	 * than once.
	 */
	protected void unsubscribe() {
		if (subscription != null &&!subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}

	/**
	 * Closes any open dialog, then shows a new one with the default text.
	 */
	public void showLoading() {
		stopLoading();
		showLoading("加载中...");
	}

	/**
	 * Only hides the dialog. The object stays in mLoadingDialog until the next showLoading
	 * replaces it.
	 */
	public void stopLoading() {
		if (mLoadingDialog != null) {
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
		}
	}

	/**显示指定文案的loading*/
	public void showLoading(String str) {

		// Without a host activity, nothing is shown and no dialog is stored.
		if(getActivity()!=null) {
			try {
				View v = LayoutInflater.from(getActivity()).inflate(R.layout.ims_eway_diaglog_loading, null);// 得到加载view
				LinearLayout layout = (LinearLayout) v.findViewById(R.id.lldialog);// 加载布局
				final ImageView spaceshipImage = (ImageView) v.findViewById(R.id.imgLoading);
				TextView tipTextView = (TextView) v.findViewById(R.id.tvLoadingText);// 提示文字
				// 加载动画
				final RotateAnimation hyperspaceJumpAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.ims_eway_linear_interpolator);
				// Restarts the rotation each time it ends, so the spinner keeps turning while the
				// dialog is open.
				hyperspaceJumpAnimation.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						spaceshipImage.startAnimation(hyperspaceJumpAnimation);
					}
				});
				spaceshipImage.startAnimation(hyperspaceJumpAnimation);
				tipTextView.setText(str);// 设置加载信息
				// Dismisses the earlier dialog before the field is overwritten, so a showing
				// dialog is not left without a reference.
				stopLoading();
				mLoadingDialog = new Dialog(getActivity(), R.style.ims_loading_dialog);// 创建自定义样式dialog
				mLoadingDialog.setCancelable(false);// 不可以用 "返回键" 取消
				mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
				mLoadingDialog.show();

			}catch (Exception e){
				// Any failure while inflating or showing is only printed, and the screen then has
				// no spinner.
				e.printStackTrace();
			}

		}


	}



    /**
     * 初始化头部信息
     */
    public void initHeader(View view) {

        // Both views are looked up by id and may be absent from the layout; each is set up only
        // when found.
        mTvTitle = (TextView) view.findViewById(R.id.tvToolBarTitle);
        mTvBlack = (RelativeLayout) view.findViewById(R.id.rlToolBarLeft);
        if (mTvTitle != null) {
            mTvTitle.setText(getHeaderTitle());
        }
        if (mTvBlack != null) {
            mTvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back pops this fragment manager's stack only when it has entries; with an
                    // empty stack the click does nothing.
                    if (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStackImmediate();
                    }
                }
            });
        }
    }

    /**
     * 设置头部标题内容
     */
    public String getHeaderTitle() {
        // The default title is empty; subclasses return their own.
        return "";
    }



}
