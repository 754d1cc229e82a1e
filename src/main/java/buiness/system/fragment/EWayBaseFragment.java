/*
 * Adds to the app's common fragment the values EWay screens read after onCreate: the cached
 * company id, the app version and the screen width in pixels. initHeader sets the toolbar back
 * view to pop the fragment back stack or, when the stack is empty, to finish the activity, and it
 * fills the title from getHeaderTitle. Subclasses should read the fields only after onCreate has
 * run, because until then they hold empty strings and zero.
 */
package buiness.system.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import buiness.system.MyEwayBaseApplication;

import com.ec.util.AllLibCacheUtil;

import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;

/**
 * Base screen of the EWay modules. It is the app's ImsCommonBaseFragment plus the values the EWay
 * calls send with every request (the company id chosen at login and the app version) and the
 * screen width, and a header whose back button is the TextView "tvToolBarLeft".
 */
public class EWayBaseFragment extends ImsCommonBaseFragment {
    public String mBasecompanyid = "";
    public String mBaseversionname = "";
    public double phone_screen_w = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        Activity activity = getActivity();
        if (activity != null) {
            String companyid = AllLibCacheUtil.getLocCompanyidInfo(activity);
            // A missing cached id becomes an empty string, so callers can append or compare it
            // without a null check.
            mBasecompanyid = companyid == null ? "" : companyid;
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // The int widthPixels is stored as a double; it stays 0 when there is no activity.
            phone_screen_w = dm.widthPixels;
        }
        mBaseversionname = MyEwayBaseApplication.appVersion;
    }

    @Override
    public void initHeader(View v) {
        super.initHeader(v);
        View back = v.findViewById(getIdResIDByName("tvToolBarLeft"));
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pops the top fragment whenever any entry exists; with a count of 2 it
                    // returns to the entry below. With a count of 0 it closes the whole activity
                    // instead.
                    if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStackImmediate();
                    } else if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
        TextView title = (TextView) v.findViewById(getIdResIDByName("tvToolBarTitle"));
        if (title != null) {
            title.setText(getHeaderTitle());
        }
    }

    /**
     * The host activity hands each key here first; the base handles none.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
