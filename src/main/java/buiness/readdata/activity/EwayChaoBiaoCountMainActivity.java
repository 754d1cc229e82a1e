/*
 * Starts the statistics fragment inside flContent, forwarding the intent's data string and a fixed
 * type of 1 in the fragment's arguments.
 */
package buiness.readdata.activity;

import android.os.Bundle;

import buiness.readdata.fragment.InstrumentStaticDetailFragmentNewV2;
import buiness.system.activity.EWayBaseActivity;

import com.ewaycloudapp.R;

/**
 * Meter reading statistics: hosts the statistics screen, handing it the meter types it was opened
 * with (JSON under "data").
 */
public class EwayChaoBiaoCountMainActivity extends EWayBaseActivity {

    @Override
    protected int getContainerView() {
        return R.layout.eway_chaobiao_count_main_activity;
    }

    @Override
    protected void initViews() {
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("data", getIntent().getStringExtra("data"));
        bundle.putString("type", "1");
        InstrumentStaticDetailFragmentNewV2 fragment = new InstrumentStaticDetailFragmentNewV2();
        fragment.setArguments(bundle);
        // Uses replace, not add, so whatever already sits in flContent is removed first.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
    }
}
