/*
 * Shows the signature, check-in QR and loading dialogs for one FragmentActivity, with each dialog
 * sized from a screen width measured once in the constructor. The signature dialogs let the user
 * draw on a LinePathView and write a PNG to external storage. The file then either goes to
 * requestUp, which uploads it and deletes the local copy when the request finishes, or has its
 * path posted on ManagedEventBus for a subscriber. The scan-hint dialogs start SweepActivity for a
 * result and, only for codes 2001 (check) and 2000 (repair), enable toolbar actions and a "more"
 * popup menu. The mDialog field holds the single loading dialog that the image load and the upload
 * both show and hide through showLoading and stopLoading.
 */
package buiness.my.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.model.bean.CheckFinishDetailEvent;
import buiness.check.model.bean.CheckOrderBean;
import buiness.flow.fragment.DynamicQueryOrFlowMainFragment;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import buiness.repair.model.bean.RepairOrderDetailBean;
import buiness.repair.model.callback.RepairDetailFinishBean;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.model.callback.OnEventSignCallBack;
import buiness.system.ui.LinePathView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import core.bean.BaseBeans;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.File;
import java.io.IOException;

import net.lorrilio.ewaycloudims.sys.util.CreateCodeUtil;

/**
 * Keeps no per-dialog state beyond mDialog and isSignSucc, so several dialogs opened from one
 * instance share the same loading dialog.
 */
public class SignHelper {
    /**
     * Typed as FragmentActivity rather than Context because the constructor needs getWindowManager
     * and the scan dialogs need startActivityForResult.
     */
    private FragmentActivity mContext;
    public Dialog mDialog;// 定义Dialog
    /**
     * Set only in the constructor, then used to size dialogs: 95% for signature dialogs and 80%
     * for the QR dialog, so a 1080 px screen gives 1026 px and 864 px.
     */
    public int phone_screen_w = 0;
    /**
     * Set to true when a stored signature image loads and to false when that load fails, in
     * showSignDialog only.
     */
    private boolean isSignSucc = false;

    /**
     * getDefaultDisplay is deprecated on newer platforms, hence the suppression; the width read
     * here is in physical pixels.
     */
    @SuppressWarnings("deprecation")
	public SignHelper(FragmentActivity context) {
        mContext = context;
        DisplayMetrics dm = new DisplayMetrics();//获取屏幕信息
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        phone_screen_w = dm.widthPixels;
    }

    /**
     * The content view is replaced only after show(), because an AlertDialog builds its own layout
     * when it is first shown and would otherwise overwrite the custom one.
     */
    public void showSignDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.eway_mysign_dialog);
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The cast truncates, so a 1081 px screen gives 1026 px, not 1026.95.
        p.width = (int) (phone_screen_w * 0.95);
        window.setAttributes(p);
        TextView tv_title = (TextView) window.findViewById(com.ec.R.id.tv_dialog_title);
        tv_title.setText("签名设置");

        final TextView btnReset = (TextView) window.findViewById(R.id.btnReset);
        final TextView btnSave = (TextView) window.findViewById(R.id.btnSave);
        final ImageView viewShaw = (ImageView) window.findViewById(R.id.viewShaw);
        final LinePathView mPathView = (LinePathView) window.findViewById(R.id.view);

        // The same name is used for the server copy and the local file, so a user with mobile 123
        // always reads and writes "sign123.png".
        String mobile = UserManager.getInstance(mContext).getUserInfo().getMobile();
        final String fileName =  "sign" + mobile + ".png";
        // Built from the user's file server plus "/ims_file/sign/", the path where uploaded
        // signatures are expected to be found.
        String url= UserManager.getInstance(mContext).getUserInfo().getFileserver() + "/ims_file/sign/" + fileName;
        LogCatUtil.ewayLog("sign-------------" + url);
        // The load runs asynchronously; the listener shows the loading dialog while it is in
        // flight and hides it in every outcome.
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                showLoading();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                stopLoading();
                isSignSucc = false;
                viewShaw.setVisibility(View.GONE);
                mPathView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                stopLoading();
                isSignSucc = true;
                viewShaw.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                stopLoading();
            }
        });

        // Reset is the only way to leave the preview and draw again; it also wipes any strokes
        // already on the pad.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShaw.setVisibility(View.GONE);
                mPathView.setVisibility(View.VISIBLE);
                mPathView.clear();

            }
        });
        // The preview is not editable, so a tap only points the user to the rewrite button.
        viewShaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "请点击重写进行重写~", Toast.LENGTH_SHORT).show();
            }
        });
        // The dialog is dismissed on every branch, including an IOException from save, so a failed
        // save closes the dialog without a message to the user.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				/*
				 * 保存签名到SD卡并上传。
				 */
				if (mPathView.getTouched()){
					// getTouched() gates the save, so pressing save without drawing never writes
					// or uploads anything.
					try {
						File appDir = new File(Environment.getExternalStorageDirectory(), "ewaycloudims");
						if (!appDir.exists()) {
							// mkdir creates one level only and its result is not checked; if it
							// fails, save is expected to throw and the catch below swallows it.
							appDir.mkdir();
						}
						File file = new File(appDir, fileName);
						mPathView.save(file.getAbsolutePath(), true, 10);//把签字保存到sd卡
                        // The upload starts only after save returns, so the file is complete when
                        // it is sent.
                        requestUp(file.getAbsolutePath());

					} catch (IOException e) {
						e.printStackTrace();
					}
				}else{

                    // Reached when the pad was never touched, including when a stored signature is
                    // merely being shown.
                    Toast.makeText(mContext, "签名状态未更改~", Toast.LENGTH_SHORT).show();
			
				}
                alertDialog.dismiss();
            }
        });

    }
    /**
     * Same flow as showSignDialog, but it takes the title from the caller, does not load a stored
     * signature, and saves under "ewaycloud" instead of "ewaycloudims".
     */
    public void showSignDialogNoCheck(String tittle) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.eway_mysign_dialog);
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (phone_screen_w * 0.95);
        window.setAttributes(p);
        TextView tv_title = (TextView) window.findViewById(com.ec.R.id.tv_dialog_title);
        tv_title.setText(tittle);

        final TextView btnReset = (TextView) window.findViewById(R.id.btnReset);
        final TextView btnSave = (TextView) window.findViewById(R.id.btnSave);
        final ImageView viewShaw = (ImageView) window.findViewById(R.id.viewShaw);
        final LinePathView mPathView = (LinePathView) window.findViewById(R.id.view);

        String mobile = UserManager.getInstance(mContext).getUserInfo().getMobile();
        final String fileName =  "sign" + mobile + ".png";
        // No stored image is loaded here, so the drawing pad is shown from the start.
        viewShaw.setVisibility(View.GONE);
        mPathView.setVisibility(View.VISIBLE);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShaw.setVisibility(View.GONE);
                mPathView.setVisibility(View.VISIBLE);
                mPathView.clear();

            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				/*
				 * 保存签名到SD卡并上传。
				 */
                if (mPathView.getTouched()){
                    try {
                        // This directory differs from showSignDialog's, so signatures saved by the
                        // two dialogs do not overwrite each other locally.
                        File appDir = new File(Environment.getExternalStorageDirectory(), "ewaycloud");
                        if (!appDir.exists()) {
                            appDir.mkdir();
                        }
                        File file = new File(appDir, fileName);
                        mPathView.save(file.getAbsolutePath(), true, 10);//把签字保存到sd卡
                        // The local file is removed by requestUp once the upload request finishes.
                        requestUp(file.getAbsolutePath());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{

                    Toast.makeText(mContext, "签名状态未更改~", Toast.LENGTH_SHORT).show();

                }
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Captures a signature without uploading it; the file name comes from namestr and the path is
     * handed to whoever listens for OnEventSignCallBack.
     */
    public void showSignDialogNoCheckAndNoUp(String tittle,String namestr) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.eway_mysign_dialog);
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (phone_screen_w * 0.95);
        window.setAttributes(p);
        TextView tv_title = (TextView) window.findViewById(com.ec.R.id.tv_dialog_title);
        tv_title.setText(tittle);

        final TextView btnReset = (TextView) window.findViewById(R.id.btnReset);
        final TextView btnSave = (TextView) window.findViewById(R.id.btnSave);
        final ImageView viewShaw = (ImageView) window.findViewById(R.id.viewShaw);
        final LinePathView mPathView = (LinePathView) window.findViewById(R.id.view);

        // For example, namestr "A" gives "signA.png"; calling again with the same namestr
        // overwrites the earlier file.
        final String fileName =  "sign" + namestr + ".png";
        viewShaw.setVisibility(View.GONE);
        mPathView.setVisibility(View.VISIBLE);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShaw.setVisibility(View.GONE);
                mPathView.setVisibility(View.VISIBLE);
                mPathView.clear();

            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				/*
				 * 保存签名到SD卡，并通过事件把文件路径发出去。
				 */
                if (mPathView.getTouched()){
                    try {
                        File appDir = new File(Environment.getExternalStorageDirectory(), "ewaycloud");
                        if (!appDir.exists()) {
                            appDir.mkdir();
                        }
                        File file = new File(appDir, fileName);
                        mPathView.save(file.getAbsolutePath(), true, 10);//把签字保存到sd卡

                        // Posted only after save returns without throwing; nothing here deletes
                        // the file, so the subscriber owns it afterwards.
                        ManagedEventBus.getInstance().post(new OnEventSignCallBack(file.getAbsolutePath()));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{

                    Toast.makeText(mContext, "签名状态未更改~", Toast.LENGTH_SHORT).show();

                }
                alertDialog.dismiss();
            }
        });

    }
    /**
     * Uploads the file at path as type "sign" using the current user's token and login id, and
     * keeps the loading dialog up for the duration.
     */
    private void requestUp(final String path){
        showLoading();
        final String ewayToken=UserManager.getInstance(mContext).getUserToken();
        final String loginid=UserManager.getInstance(mContext).getUserInfo().getLoginid();
        EWayCommonHttpApi.requestUpPhoto(mContext, ewayToken, loginid, path,"sign", new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans t) {

                // new Handler() binds to the looper of the thread running onSuccess; the
                // one-second delay keeps the spinner briefly visible after a fast upload.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                       stopLoading();
                    }
                }, 1000);

            }

            @Override
            public void onFail(int statusCode, String msg) {
                // The server's message is shown as-is, so an empty msg gives an empty toast.
                stopLoading();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinsh() {
                // Deletes the temporary PNG when the request reports it is finished, so the copy
                // on external storage does not pile up.
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }

        });
    }

    /**
     * Closes any loading dialog still shown, then creates a fresh, non-cancellable one and stores
     * it in mDialog. Any exception is caught and only printed, so the dialog may not appear.
     */
    public void showLoading(String text) {
        try {
            View v = LayoutInflater.from(mContext).inflate(com.ec.R.layout.eway_widget_dialog_loading, null);
            LinearLayout layout = (LinearLayout) v.findViewById(com.ec.R.id.lldialog);
            ImageView spaceshipImage = (ImageView) v.findViewById(com.ec.R.id.imgLoading);
            TextView tipTextView = (TextView) v.findViewById(com.ec.R.id.tvLoadingText);

            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                    mContext, com.ec.R.anim.eway_linear_interpolator);
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);
            tipTextView.setText(text);// 设置加载信息

            // Any earlier loading dialog is dismissed before mDialog is reassigned; otherwise it
            // would stay on screen with no reference left to close it.
            stopLoading();
            mDialog = new Dialog(mContext, com.ec.R.style.loading_dialog);// 创建自定义样式dialog
            // With cancel disabled, only stopLoading can close this dialog, so every caller that
            // shows it must also stop it.
            mDialog.setCancelable(false);// 不可以用“返回键”取消
            mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Convenience form used by the image load and by requestUp.
     */
    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * Safe to call when nothing is showing or mDialog is null; the dismissed dialog stays
     * referenced until the next showLoading replaces it.
     */
    public void stopLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }


    }
    /**
     * Shows code both as text and as a QR image that CreateCodeUtil draws into ivSignCode; closing
     * is the only action.
     */
    public void showSignCodeDialog(final String code) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.eway_getmysigncode_dialog);
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (phone_screen_w * 0.8);
        window.setAttributes(p);
        TextView tv_title = (TextView) window.findViewById(com.ec.R.id.tv_dialog_title);
        tv_title.setText("报到二维码");

        final TextView btnClose = (TextView) window.findViewById(R.id.btnClose);
        final ImageView ivSignCode = (ImageView) window.findViewById(R.id.ivSignCode);
        final TextView tvCodestr = (TextView) window.findViewById(R.id.tvCodestr);
        tvCodestr.setText(code);
        new CreateCodeUtil(mContext).Create2QR2(code, ivSignCode);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Full-screen prompt asking the user to scan a check-in code before filling in a check order;
     * the toolbar actions work only when code is 2001.
     */
    public void showSignCodeHintDialog(final int code, final String id, String tittle, final CheckOrderBean mCheckOrderBean, final String doFlow) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.Dialog_Fullscreen_Hint).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.eway_getmysigncode_dialog_two);
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
        TextView tv_title = (TextView) window.findViewById(com.ec.R.id.tv_dialog_title);
        tv_title.setText("扫码报到");

        final TextView btnClose = (TextView) window.findViewById(R.id.btnClose);
        // The button with id btnClose is relabelled "scan" here and starts scanning instead of
        // closing.
        btnClose.setText("扫码");

        TextView tvhintContent = (TextView) window.findViewById(R.id.tvhintContent);
        tvhintContent.setText("请扫描客户的报修人员或负责人E维云APP的报到二维码，通过后方可填单操作！");

        TextView tvToolBarTitle= (TextView) window.findViewById(com.ec.R.id.tvToolBarTitle);
        tvToolBarTitle.setText(tittle);
        final TextView mTvToolBarRight=(TextView)window.findViewById(com.ec.R.id.tvToolBarRight);
        // Puts the "more" icon on the left of the toolbar's right text view, the anchor for the
        // popup.
        mTvToolBarRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.eway_nav_icon_more, 0, 0, 0);
        mTvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(code==2001) {
                    showPopupWindow(mCheckOrderBean, doFlow, mTvToolBarRight);
                }
            }
        });
        TextView tvToolBarLeft=(TextView)window.findViewById(com.ec.R.id.tvToolBarLeft);
        tvToolBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For any code other than 2001 the back arrow does nothing, and the dialog can
                // then be left only by scanning or cancelling.
                if(code==2001){
                    ManagedEventBus.getInstance().post(new CheckFinishDetailEvent());
                }

            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, SweepActivity.class);
                intent.putExtra("qrcode", code);
                intent.putExtra("id", id);
                // code is both the "qrcode" extra and the request code, so the caller's
                // onActivityResult can tell which flow returned; 2000 and 2001 both fit the 16-bit
                // limit FragmentActivity places on request codes.
                mContext.startActivityForResult(intent, code);
                // dismiss() does not fire the cancel listener, so starting a scan never posts
                // CheckFinishDetailEvent.
                alertDialog.dismiss();

            }
        });
        // Runs on back key or outside touch, where it posts the same finish event as the back
        // arrow for code 2001.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(code==2001){
                    ManagedEventBus.getInstance().post(new CheckFinishDetailEvent());
                    LogCatUtil.ewayLog("--------check------oncancel-----");
                }
            }
        });
        // The dismiss listener fires after both scanning and cancelling, but it only logs.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(code==2001){
                    LogCatUtil.ewayLog("--------check-----dismiss------");
                }
            }
        });
    }

    /**
     * Repair counterpart of the check overload; the toolbar actions work only when code is 2000,
     * and mFlag is passed to the popup to control its messages.
     */
    public void showSignCodeHintDialog(final int code, final String id, String tittle, final RepairOrderDetailBean mOrderDetail, final int mFlag,final String doFlow) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.Dialog_Fullscreen_Hint).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.eway_getmysigncode_dialog_two);
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
        TextView tv_title = (TextView) window.findViewById(com.ec.R.id.tv_dialog_title);
        tv_title.setText("扫码报到");

        final TextView btnClose = (TextView) window.findViewById(R.id.btnClose);
        btnClose.setText("扫码");

        TextView tvhintContent = (TextView) window.findViewById(R.id.tvhintContent);
        tvhintContent.setText("请扫描客户的报修人员或负责人E维云APP的报到二维码，通过后方可填单操作！");

        TextView tvToolBarTitle = (TextView) window.findViewById(com.ec.R.id.tvToolBarTitle);
        tvToolBarTitle.setText(tittle);
        final TextView mTvToolBarRight = (TextView) window.findViewById(com.ec.R.id.tvToolBarRight);
        mTvToolBarRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.eway_nav_icon_more, 0, 0, 0);
        mTvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code == 2000) {
                    showPopupWindow(mOrderDetail, mFlag,doFlow, mTvToolBarRight);
                }
            }
        });
        TextView tvToolBarLeft = (TextView) window.findViewById(com.ec.R.id.tvToolBarLeft);
        tvToolBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Posts RepairDetailFinishBean, the repair counterpart of CheckFinishDetailEvent,
                // for whoever closes the repair detail screen.
                if (code == 2000) {
                    ManagedEventBus.getInstance().post(new RepairDetailFinishBean());
                }

            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, SweepActivity.class);
                intent.putExtra("qrcode", code);
                intent.putExtra("id", id);
                mContext.startActivityForResult(intent, code);
                alertDialog.dismiss();

            }
        });
        // As in the check overload, cancel posts the finish event while a scan-triggered dismiss
        // does not.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (code == 2000) {
                    ManagedEventBus.getInstance().post(new RepairDetailFinishBean());
                    LogCatUtil.ewayLog("--------repair-----oncancel------");
                }
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (code == 2000) {
                    LogCatUtil.ewayLog("--------repair-----dismiss------");
                }
            }
        });
    }

    /**
     * Repair "more" menu with three rows; the popup is focusable, so it takes key and touch input
     * until dismissed.
     */
    private void showPopupWindow(final RepairOrderDetailBean mOrderDetail, final int mFlag,final String doFlow, View viewachor) {//弹出关于更多的窗口
        View viewPopWindow = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.eway_widget_dialog_morepick_two, null);

        final PopupWindow popupWindow = new PopupWindow(viewPopWindow, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout rlDynamic = (RelativeLayout) viewPopWindow.findViewById(R.id.rlDynamic);
        RelativeLayout rlIm = (RelativeLayout) viewPopWindow.findViewById(R.id.rlIm);
        RelativeLayout rlNetPoint = (RelativeLayout) viewPopWindow.findViewById(R.id.rlNetPoint);
        popupWindow.setOutsideTouchable(true);
        rlNetPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Bundle bundle = new Bundle();

                bundle.putString("jobid", mOrderDetail.getJobid());
                bundle.putSerializable("orderdetail", mOrderDetail);
                popupWindow.dismiss();
            }
        });
        rlIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat login state is read by its enum name, so only the exact "LOGINED"
                // status counts as logged in.
                StatusCode status = NIMClient.getStatus();
                Log.v("EWayHttp", status.toString());
                if ("LOGINED".equals(status.toString())) {
                    // A null or empty group id means the order has no chat team to open.
                    if(mOrderDetail.getGroupid() != null && !"".equals(mOrderDetail.getGroupid())){
                        SessionHelper.startTeamSession(mContext,mOrderDetail.getGroupid());
                    }else{
                        // The missing-team toast is suppressed for flags 2010 and 2001, so with
                        // mFlag 2010 and no group id the tap only closes the popup.
                        if(mFlag != 2010 && mFlag != 2001){

                            Toast.makeText(mContext, R.string.eway_cannot_findteam, Toast.LENGTH_SHORT).show();

                        }
                    }

                } else {
                    Toast.makeText(mContext, "帐号异常，请重新登录尝试！", Toast.LENGTH_SHORT).show();
                }

                popupWindow.dismiss();
            }
        });
        rlDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                bundle.putString("jobid", mOrderDetail.getJobid());
                // Opens the dynamic-query fragment with just the job id; the check menu also
                // passes a job code and a mode value.
                CommonFragmentActivity.startCommonActivity(mContext, DynamicQueryOrFlowMainFragment.class, true, bundle);
                popupWindow.dismiss();
            }
        });
        // A background drawable is set so that outside touches and back can dismiss the popup on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Drops down directly below the anchor view with no offset.
        popupWindow.showAsDropDown(viewachor, 0, 0);
    }
    /**
     * Check-order "more" menu; unlike the repair menu, its net-point row builds order details from
     * the check order.
     */
    private void showPopupWindow(final CheckOrderBean mCheckOrderBean, final String doFlow, View viewachor) {//弹出关于更多的窗口
        View viewPopWindow = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.eway_widget_dialog_morepick_two, null);

        final PopupWindow popupWindow = new PopupWindow(viewPopWindow, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        RelativeLayout rlDynamic = (RelativeLayout) viewPopWindow.findViewById(R.id.rlDynamic);
        RelativeLayout rlIm = (RelativeLayout) viewPopWindow.findViewById(R.id.rlIm);
        RelativeLayout rlNetPoint = (RelativeLayout) viewPopWindow.findViewById(R.id.rlNetPoint);
        // User type 1401 shows the net-point row and 1402 hides it; any other value leaves the
        // layout's default visibility.
        int userType = UserManager.getInstance(mContext).getUserInfo().getUsertype();

        if (userType == 1401) {
            rlNetPoint.setVisibility(View.VISIBLE);
        } else if (userType == 1402) {
            rlNetPoint.setVisibility(View.GONE);
        }

        rlNetPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Bundle bundle = new Bundle();
                // The check id is passed under "jobid" so the same keys serve both check and
                // repair screens.
                bundle.putString("jobid", mCheckOrderBean.getCheckid());
                toNetPoint(mCheckOrderBean, bundle);
                popupWindow.dismiss();
            }
        });
        rlIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the repair menu, a missing group id always shows the missing-team toast
                // here, since there is no flag to suppress it.
                String mTouseridtemp = mCheckOrderBean.getGroupid();
                StatusCode status = NIMClient.getStatus();
                Log.v("EWayHttp", status.toString());
                if ("LOGINED".equals(status.toString())) {
                    if(mTouseridtemp != null && !"".equals(mTouseridtemp)){
                        SessionHelper.startTeamSession(mContext,mTouseridtemp);
                    }else{
                        Toast.makeText(mContext, R.string.eway_cannot_findteam, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(mContext, "帐号异常，请重新登录尝试！", Toast.LENGTH_SHORT).show();
                }
                popupWindow.dismiss();
            }
        });
        rlDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Marks the fragment's mode with the fixed value 1171 and adds the check number as
                // "jobCode" alongside the check id.
                bundle.putInt("orderDetail", 1171);
                bundle.putString("jobCode", mCheckOrderBean.getCheckno());
                bundle.putString("jobid", mCheckOrderBean.getCheckid());
                CommonFragmentActivity.startCommonActivity(mContext, DynamicQueryOrFlowMainFragment.class, true, bundle);
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(viewachor, 0, 0);
    }

    // 把巡检单信息转成网点工单详情放进bundle
    private void toNetPoint(CheckOrderBean mCheckOrderBean, Bundle bundle) {
        // Maps check-order fields onto a RepairOrderDetailBean: the company becomes the net point,
        // the employee becomes the caller, and the check id becomes the job id.
        RepairOrderDetailBean orderDetail = new RepairOrderDetailBean();
        orderDetail.setNetpointaddr(mCheckOrderBean.getNetpointaddr());
        orderDetail.setNetpoint(mCheckOrderBean.getCompanyname());
        orderDetail.setCustomername(mCheckOrderBean.getCustomername());
        orderDetail.setCallmanname(mCheckOrderBean.getEmployeename());
        orderDetail.setTel(mCheckOrderBean.getEmployeetel());
        // The employee id is stored as the net point id, so code reading netpointid from this bean
        // gets an employee id.
        orderDetail.setNetpointid(mCheckOrderBean.getEmployeeid());
        orderDetail.setJobid(mCheckOrderBean.getCheckid());
        orderDetail.setCallmanewaytoken(mCheckOrderBean.getEmployeeewaytoken());
        orderDetail.setCallmanloginid(mCheckOrderBean.getEmployeeloginid());
        orderDetail.setRepairareaname(mCheckOrderBean.getAreaname());
        orderDetail.setPosx(mCheckOrderBean.getPosx());
        orderDetail.setPosy(mCheckOrderBean.getPosy());
        orderDetail.setDevicetypecode(mCheckOrderBean.getTypecode());
        orderDetail.setTradetypename(mCheckOrderBean.getTypename());
        // Fills the caller's bundle in place under "orderdetail", the same key the repair menu
        // uses; nothing is returned.
        bundle.putSerializable("orderdetail", orderDetail);

    }

}
