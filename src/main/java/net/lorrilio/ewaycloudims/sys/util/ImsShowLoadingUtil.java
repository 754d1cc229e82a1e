/*
 * Builds and holds at most one loading Dialog. showLoading inflates a spinner layout, starts its
 * rotation, sets the text and shows the dialog. Before that it calls stopLoading to dismiss any
 * earlier dialog. stopLoading also clears the field, so calling it again is harmless.
 */
package net.lorrilio.ewaycloudims.sys.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

/**
 * The loading dialog for code outside a base screen (e.g. on MyApplication.mTopActivity): a
 * spinner with a text, not cancelable, closed by stopLoading. Nothing shows without an activity or
 * when it is finishing.
 */
public class ImsShowLoadingUtil {
    private final Context mContext;
    private Dialog mDialog;

    public ImsShowLoadingUtil(Object context) {
        // Any argument that is not a Context, null included, leaves mContext null, and showLoading
        // then never shows anything.
        mContext = context instanceof Context ? (Context) context : null;
    }

    public void showLoading(String text) {
        // Only a live activity can host the dialog window.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        // Replaces a dialog still on screen, so two never stack.
        stopLoading();
        View v = LayoutInflater.from(mContext).inflate(R.layout.ims_eway_diaglog_loading, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.lldialog);
        ImageView image = (ImageView) v.findViewById(R.id.imgLoading);
        TextView tipText = (TextView) v.findViewById(R.id.tvLoadingText);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ims_eway_linear_interpolator);
        image.startAnimation(animation);
        tipText.setText(text);
        mDialog = new Dialog(mContext, R.style.ims_loading_dialog);
        // The back key cannot close it; only stopLoading does.
        mDialog.setCancelable(false);
        mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mDialog.show();
    }

    public void stopLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
