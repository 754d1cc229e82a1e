/*
 * startCommonActivity packs the caller's Bundle, the fragment class name and a swipe-back flag
 * into one Intent. onCreate reads them back, creates the named fragment by reflection, removes the
 * two control extras and gives the rest to the fragment as arguments. After a recreation the
 * restored fragment is reused instead of adding a second one. Activity results without a fragment
 * index, and the back key, are passed to that single fragment.
 */
package net.lorrilio.ewaycloudims.sys.activityeway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;

/**
 * Hosts one fragment: startCommonActivity names the fragment class and hands it the Bundle as its
 * arguments. Keys go to the fragment first.
 */
public class ImsCommonFragmentBaseActivity extends ImsBaseActivity {
    /**
     * Holds the fragment's fully qualified class name; it and EXTRA_SWIPE_BACK are removed before
     * the remaining extras become the fragment's arguments.
     */
    public static final String EXTRA_FRAGMENT_CLASS = "imsCommonFragmentClass";
    private static final String EXTRA_SWIPE_BACK = "isSwipeBack";
    private Fragment mFragment;

    /**
     * The caller's bundle goes in first, so a bundle key equal to one of the two control keys is
     * overwritten by them.
     */
    public static void startCommonActivity(Context context, Class<? extends Fragment> fragmentClass, boolean isSwipeBack, Bundle bundle) {
        Intent intent = new Intent(context, ImsCommonFragmentBaseActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
        intent.putExtra(EXTRA_SWIPE_BACK, isSwipeBack);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application or a service.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_activity_common_fragment);
        Intent intent = getIntent();
        setSwipeBackEnable(intent.getBooleanExtra(EXTRA_SWIPE_BACK, false));
        String className = intent.getStringExtra(EXTRA_FRAGMENT_CLASS);
        // Without a class name there is nothing to show, so the screen closes at once.
        if (className == null) {
            finish();
            return;
        }
        // On recreation the fragment manager has already put the old fragment back into the
        // container; reusing it avoids stacking a duplicate. If none was restored, a new one is
        // made below.
        if (savedInstanceState != null) {
            mFragment = getSupportFragmentManager().findFragmentById(R.id.flImsCommonFragmentContainer);
            if (mFragment != null) {
                return;
            }
        }
        try {
            // The class needs a public no-argument constructor. Any reflection or cast failure
            // becomes an IllegalArgumentException naming the class, thrown out of onCreate.
            mFragment = (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot show fragment " + className, e);
        }
        // Copying leaves the Intent's own extras untouched when the control keys are removed; with
        // no extras the fragment still gets an empty Bundle rather than null.
        Bundle args = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
        args.remove(EXTRA_FRAGMENT_CLASS);
        args.remove(EXTRA_SWIPE_BACK);
        mFragment.setArguments(args);
        // Added to flImsCommonFragmentContainer, the same id that the restore path looks the
        // fragment up by.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flImsCommonFragmentContainer, mFragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request the fragment started through this activity (PhotoUtil's album and camera) carries no fragment
        // index in its upper bits, so the support library hands its result to no fragment: pass it on here.
        if ((requestCode >> 16) == 0 && mFragment != null && mFragment.isAdded()) {
            // Example: code 100 gives 100 >> 16 = 0 and is passed on here, while a code the
            // library encoded as 65636 gives 1 and is left to the library, so the fragment never
            // gets the same result twice.
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is offered to the fragment only when the fragment back stack is empty;
        // otherwise the activity's default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mFragment instanceof ImsCommonBaseFragment && mFragment.isAdded()
                && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // ImsCommonBaseFragment.onKeyDown reports every key as consumed; only a fragment that
            // overrides it decides about the back key.
            if (overridesOnKeyDown(mFragment) && ((ImsCommonBaseFragment) mFragment).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * getMethod resolves the public onKeyDown(int, KeyEvent) the fragment's class ends up with;
     * any subclass below ImsCommonBaseFragment that declares it makes this true. A
     * NoSuchMethodException counts as not overridden.
     */
    private static boolean overridesOnKeyDown(Fragment fragment) {
        try {
            return fragment.getClass().getMethod("onKeyDown", int.class, KeyEvent.class).getDeclaringClass()
                    != ImsCommonBaseFragment.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
