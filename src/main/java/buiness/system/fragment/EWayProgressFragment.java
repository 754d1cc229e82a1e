/*
 * Finds the ProgressLayout when initProgressLayout runs and gives thin wrappers that switch it
 * between progress, content and error text, or set the listener of the retry button.
 */
package buiness.system.fragment;

import android.view.View;

import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;

/**
 * An EWay screen with a ProgressLayout (id name "progressLayout"): progress, content or error with
 * a retry button. Like the app's ImsCommonProgressFragment, but on EWayBaseFragment, whose company
 * id and version the EWay lists send. Every helper does nothing when the layout has none.
 */
public abstract class EWayProgressFragment extends EWayBaseFragment {
    public ProgressLayout mProgressLayout;

    @Override
    public void initProgressLayout(View paramView) {
        mProgressLayout = (ProgressLayout) paramView.findViewById(getIdResIDByName("progressLayout"));
        // The screen starts in the progress state, so a subclass must call showContent or
        // showError once its data arrives, or the progress view stays up.
        showProgress();
    }

    public void showContent() {
        if (mProgressLayout != null) {
            mProgressLayout.showContent();
        }
    }

    public void showError(String error) {
        if (mProgressLayout != null) {
            mProgressLayout.showErrorText(error);
        }
    }

    public void showProgress() {
        if (mProgressLayout != null) {
            mProgressLayout.showProgress();
        }
    }

    public void setErrorButtonClick(View.OnClickListener onClickListener) {
        if (mProgressLayout != null) {
            mProgressLayout.setErrorButtonClick(onClickListener);
        }
    }
}
