/*
 * Hosts the account registration flow inside a single fragment container. onCreate inflates the
 * layout, initialises and then applies screen scaling to the root view, and sets up the toolbar.
 * It loads the first phone-registration fragment only on a fresh start, so a fragment restored by
 * the fragment manager is not replaced. Later steps can call loadFragment to swap pages,
 * optionally adding them to the back stack, and the toolbar back button unwinds that stack before
 * closing the activity.
 */
package net.lorrilio.ewaycloudims.sys.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsPhoneRegisterFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

public class ImsRegisterActivity extends ImsBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_activity_register);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        if (savedInstanceState == null) {
            initViews();
        }
    }

    @Override
    public void initHeader() {
        TextView mTvTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        // Both views are null-checked, so a layout without the toolbar still works and just skips
        // the title and back handling.
        RelativeLayout mTvBlack = (RelativeLayout) findViewById(R.id.rlToolBarLeft);

        if (mTvTitle != null) {
            mTvTitle.setText(getHeaderTitle());
        }

        if (mTvBlack != null) {
            mTvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pops one pushed fragment per press, and closes the activity only when
                    // nothing is left on the back stack.
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public String getHeaderTitle() {
        return "账号注册";
    }

    protected void initViews() {
        ImsPhoneRegisterFragment phonefragment = new ImsPhoneRegisterFragment();
        // The first page is not added to the back stack, so pressing back on it finishes the
        // activity.
        loadFragment(phonefragment, null, false);
    }


    /**
     * The bundle, if given, becomes the fragment's arguments before the replace, and null keeps
     * any existing ones.
     */
    public void loadFragment(Fragment fragment, Bundle bundle, boolean isAddToBackStack) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            ft.replace(R.id.flContainer, fragment);
            if (isAddToBackStack) {
                ft.addToBackStack(null);//用于返回activity到上一个fragment页面
            }
            ft.commit();
            // Running the transaction right away means the fragment is attached by the time this
            // method returns. Any exception, such as committing after state is saved, is only
            // printed, leaving the previous fragment shown.
            getSupportFragmentManager().executePendingTransactions();//将这次事务马上执行
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
