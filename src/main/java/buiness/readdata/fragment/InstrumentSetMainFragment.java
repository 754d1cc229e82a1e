/*
 * A settings menu that opens one of four screens through CommonFragmentActivity, each with an
 * empty Bundle: meter detail list, deleted meters, single price and electricity price. initViews
 * wires the four rows to onClick, which picks the screen by view id.
 */
package buiness.readdata.fragment;

import android.os.Bundle;
import android.view.View;

import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;

/**
 * Meter reading settings: the meters (list, add, edit, deleted ones) and the prices (single
 * tariff and electricity tariff).
 */
public class InstrumentSetMainFragment extends EWayBaseFragment implements View.OnClickListener {

    @Override
    protected int getContainerView() {
        return R.layout.instrument_set_main_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "设置";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Each row id here must match a branch in onClick; a click on any other id does nothing.
        view.findViewById(R.id.reMeterSet).setOnClickListener(this);
        view.findViewById(R.id.reMeterDelete).setOnClickListener(this);
        view.findViewById(R.id.rePriceSet).setOnClickListener(this);
        view.findViewById(R.id.reDianPriceSet).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reMeterSet) {
            CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentListDetailFragment.class, true, new Bundle());
        } else if (id == R.id.reMeterDelete) {
            CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentDeleteListFragment.class, true, new Bundle());
        } else if (id == R.id.rePriceSet) {
            CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentSinglePriceFragment.class, true, new Bundle());
        } else if (id == R.id.reDianPriceSet) {
            CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentSinglePriceDianFragment.class, true, new Bundle());
        }
    }
}
