/*
 * Base fragment that builds its view from a subclass's layout id and hooks. onCreateView inflates
 * getContainerView and then calls initProgressLayout, initViews and initHeader in that order, so
 * subclass views exist before the toolbar is wired. It also provides toast helpers, a single
 * loading dialog kept in mDialog, an activity starter, message posting to mBaseHandler and
 * resource id lookups by name. Most UI helpers do nothing when the fragment has no activity or the
 * activity is finishing.
 */
package net.lorrilio.ewaycloudims.sys.fragmenteway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.ResUtils;

public class ImsCommonBaseFragment extends Fragment {
    public Dialog mDialog;
    /**
     * Codes for mBaseHandler. MESSAGE_REQUEST_FAIL shows msg.obj as a long toast and
     * MESSAGE_STOP_LOADING dismisses mDialog. MESSAGE_TIME_OUT reaches the default branch and is
     * ignored there.
     */
    public static final int MESSAGE_REQUEST_FAIL = 0x3599;
    public static final int MESSAGE_STOP_LOADING = 0x3600;
    public static final int MESSAGE_TIME_OUT = 0x3588;
    public static final String TAG = "Common";
    private TextView mTvTitle;
    private RelativeLayout mTvBlack;
    protected Bundle savedInstanceState = null;
    protected View mView;

    /**
     * Subclasses must override this, because -1 is not a layout resource and inflating it in
     * onCreateView throws.
     */
    protected int getContainerView() {
        return -1;
    }

    ;

    /**
     * Hook called after initProgressLayout and before initHeader; the default does nothing.
     */
    protected void initViews(View paramView) {
    }

    ;

    /**
     * 加载进度错误布局
     */
    public void initProgressLayout(View paramView) {
    }

    ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = LayoutInflater.from(getActivity()).inflate(getContainerView(), null);
        // Kept so subclass hooks, which get only the view, can read the restored state.
        this.savedInstanceState = savedInstanceState;
        // initProgressLayout comes first so a progress layout found there can be used in
        // initViews. initHeader runs last and applies getHeaderTitle.
        initProgressLayout(containerView);
        initViews(containerView);
        initHeader(containerView);
        return containerView;
    }

    public void initHeader(View v) {
        // The toolbar views are looked up by id name. In a layout without them, both fields stay
        // null and no title or back action is set.
        mTvTitle = (TextView) v.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "tvToolBarTitle"));
        mTvBlack = (RelativeLayout) v.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "rlToolBarLeft"));
        if (mTvTitle != null) {
            mTvTitle.setText(getHeaderTitle());
        }
        if (mTvBlack != null) {
            mTvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back pops this fragment manager's back stack when it has entries, and
                    // otherwise finishes the host activity.
                    if (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStackImmediate();
                    } else {
                        getActivity().finish();
                    }

                }
            });
        }
    }

    /**
     * Default title is empty; subclasses override it to name their screen.
     */
    public String getHeaderTitle() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // --------------------------------------------------//
    public void showToast(String msg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast toast;
            // If building or showing the toast throws, for example on a thread without a Looper,
            // the toast is posted again on the activity's UI thread.
            try {
                toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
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

    public void showToastLong(String msg) {
        // Same guard and UI-thread retry as showToast, with the long duration.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast toast;
            try {
                toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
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

    public void showToast(int StringID) {
        // Resolves the string resource and then follows the showToast(String) path.
        showToast(getResources().getString(StringID));
    }

    public void showLoading(String text) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                // The dialog content is a loading layout with an animated image and a text line
                // set from text.
                View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.eway_widget_dialog_loading, null);
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.lldialog);
                ImageView spaceshipImage = (ImageView) v.findViewById(R.id.imgLoading);
                TextView tipTextView = (TextView) v.findViewById(R.id.tvLoadingText);
                // 加载动画
                Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                        getActivity(), R.anim.eway_linear_interpolator);
                // 使用ImageView显示动画
                spaceshipImage.startAnimation(hyperspaceJumpAnimation);
                tipTextView.setText(text);// 设置加载信息
                // Every call closes any dialog still shown and creates a new one into mDialog,
                // which stopLoading or MESSAGE_STOP_LOADING closes.
                stopLoading();
                mDialog = new Dialog(getActivity(), R.style.loading_dialog);// 创建自定义样式dialog
                mDialog.setCancelable(false);// 不可以用“返回键”取消
                mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                // Any failure while building or showing the dialog is printed and swallowed, and
                // no loading dialog appears.
                e.printStackTrace();
            }
        }

    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void stopLoading() {
        // When the activity is gone or finishing, nothing is dismissed. mDialog keeps its
        // reference after a dismiss.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    // --------------------------------------------------//

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports every key code as handled.
        return true;
    }

    public void toActivity(Context mContext, Class<?> cls,
                           boolean isSwipeBack, Bundle params) {
        Intent it = new Intent(mContext, cls);
        if (params != null && !"".equals(params)) {
            // Extras from params are copied when params is non-null. The isSwipeBack flag is added
            // in every case, and the start goes through the given context.
            it.putExtras(params);
        }
        it.putExtra("isSwipeBack", isSwipeBack);
        mContext.startActivity(it);
    }

    /**
     * Wraps what and message in a Message for mBaseHandler. For MESSAGE_REQUEST_FAIL, message must
     * be a String because the handler casts it.
     */
    public void sendErrorMessage(int what, Object message) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = message;
        mBaseHandler.sendMessage(msg);
    }

    /**
     * Same wrapping as sendErrorMessage, posted to a caller-supplied handler instead.
     */
    public void sendMessage(Handler mhandler, int what, Object message) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = message;
        mhandler.sendMessage(msg);
    }

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that creates the
     * fragment, and its messages run there.
     */
    private Handler mBaseHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MESSAGE_REQUEST_FAIL:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case MESSAGE_STOP_LOADING:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public Context getApplicationContext() {
        // Requires an attached fragment, since it goes through getActivity.
        return getActivity().getApplicationContext();
    }

    /**
     * check the activity is finish
     */
    public boolean checkIsFinsih() {
        // True when the fragment is detached or its activity is finishing.
        return (getActivity() == null || getActivity().isFinishing());
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        // Also dismisses a still-visible loading dialog when the options menu is torn down.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public int getLayoutResIDByName(String className) {
        Resources resources = getResources();
        // Resolves a layout by name in the app's package; getIdentifier returns 0 when no such
        // resource exists.
        return resources.getIdentifier(className, "layout",
                getApplicationContext().getPackageName());
    }

    public int getIdResIDByName(String className) {
        Resources resources = getResources();
        // Resolves a view id by name; ImsCommonProgressFragment uses it to find "progressLayout".
        return resources.getIdentifier(className, "id",
                getApplicationContext().getPackageName());
    }
}
