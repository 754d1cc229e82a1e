/*
 * Adds a ProgressLayout to the base fragment. The base onCreateView runs initProgressLayout before
 * initViews; it looks up the view whose id name is "progressLayout" and switches it to the
 * progress state. Each show and set method forwards to that layout and does nothing when no such
 * view was found.
 */
package net.lorrilio.ewaycloudims.sys.fragmenteway;

import android.view.View;

import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;

public abstract class ImsCommonProgressFragment extends ImsCommonBaseFragment {
    public ProgressLayout mProgressLayout;

    @Override
    public void initProgressLayout(View paramView) {
        // Found by id name rather than through R.id, so any subclass layout with a view named
        // progressLayout gets this behaviour. Otherwise mProgressLayout stays null.
        mProgressLayout = (ProgressLayout) paramView.findViewById(getIdResIDByName("progressLayout"));
        showProgress();
    }

    public void showContent() {
        if (mProgressLayout != null) {
            mProgressLayout.showContent();
        }
    }

    public void showError(String error) {
        if (mProgressLayout != null) {
            // Puts the layout into its error state with the given message; a subclass then calls
            // showContent once data arrives.
            mProgressLayout.showErrorText(error);
        }
    }

    public void showProgress() {
        if (mProgressLayout != null) {
            mProgressLayout.showProgress();
        }
    }

    public void setErrorDrawable(int resId) {
        if (mProgressLayout != null) {
            mProgressLayout.setErrorDrawable(resId);
        }
    }

    public void setErrorButtonClick(View.OnClickListener onClickListener) {
        if (mProgressLayout != null) {
            mProgressLayout.setErrorButtonClick(onClickListener);
        }
    }
}
