/*
 * startCommonActivity packs the fragment's class name and a swipe-back flag into the intent beside
 * the caller's extras. initViews then creates that class by reflection, gives it a copy of the
 * extras without the class name, and adds it to the container. The fragment is kept in mFragment
 * so results and key presses can be forwarded to it.
 */
package buiness.system.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ewaycloudapp.R;

import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;

/**
 * Hosts one fragment of the EWay modules: startCommonActivity names the fragment class and hands
 * it the Bundle as its arguments. Keys go to the fragment first.
 */
public class CommonFragmentActivity extends EWayBaseActivity {
    public static final String EXTRA_FRAGMENT_CLASS = "packageName";
    private Fragment mFragment;

    public static void startCommonActivity(Activity context, Class<?> fragmentClass, boolean isSwipeBack, Bundle bundle) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Written after the bundle, so a caller extra under the same key is overwritten.
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
        intent.putExtra("isSwipeBack", isSwipeBack);
        context.startActivity(intent);
    }

    @Override
    protected int getContainerView() {
        return R.layout.eway_activity_common_fragment;
    }

    @Override
    protected void initViews() {
        String className = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
        if (className == null) {
            finish();
            return;
        }
        // After recreation the fragment manager has already restored the fragment; adding a new
        // one would put a second copy in the container.
        if (savedInstanceState != null) {
            mFragment = getSupportFragmentManager().findFragmentById(R.id.flCommonFragmentContainer);
            if (mFragment != null) {
                return;
            }
        }
        try {
            // The class needs a public no-argument constructor; any failure to load or create it
            // is rethrown as IllegalArgumentException.
            mFragment = (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot show fragment " + className, e);
        }
        // This is a copy, so removing the class name leaves the intent's extras untouched, and
        // with no extras the fragment still gets an empty Bundle.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        args.remove(EXTRA_FRAGMENT_CLASS);
        mFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flCommonFragmentContainer, mFragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request the fragment started through this activity (PhotoUtil's album and camera) carries no fragment
        // index in its upper bits, so the support library hands its result to no fragment: pass it on here.
        if ((requestCode >> 16) == 0 && mFragment != null && mFragment.isAdded()) {
            // For example, code 5 shifts to 0 and is forwarded here, while 0x10005 shifts to 1 and
            // is skipped.
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when the fragment consumed the key; otherwise the base activity
        // handles it.
        if (mFragment instanceof ImsCommonBaseFragment && mFragment.isAdded()
                && ((ImsCommonBaseFragment) mFragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
