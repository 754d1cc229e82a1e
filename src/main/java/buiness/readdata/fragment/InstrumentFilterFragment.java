/*
 * Shows the meter classes in a grid and keeps the set of chosen class values. Tick and untick
 * notices arrive as InstrumentClassItemEvent over the event bus, which reaches this fragment only
 * while registered. Registration happens in initViews and is undone in onDestroy. OK posts a copy
 * of the chosen set; reset empties it and the adapter's marks and posts a reset event.
 */
package buiness.readdata.fragment;

import android.view.View;
import android.widget.Button;

import buiness.check.widget.ECGridview;
import buiness.readdata.adapter.InstrumentClassGridAdapter;
import buiness.readdata.bean.InstrumentChosedClassDataEvent;
import buiness.readdata.bean.InstrumentClassBean;
import buiness.readdata.bean.InstrumentClassItemEvent;
import buiness.readdata.bean.InstrumentResetFilterDataEvent;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The side filter of the meter list: the meter classes (app/meter/condition) to choose from. OK
 * posts the chosen values (InstrumentChosedClassDataEvent); reset clears them and posts
 * InstrumentResetFilterDataEvent.
 */
public class InstrumentFilterFragment extends EWayBaseFragment implements View.OnClickListener {
    private List<InstrumentClassBean.OpjsonBean> mList = new ArrayList<>();
    private InstrumentClassGridAdapter mAdapter;
    /**
     * Chosen values kept as strings. Being a set, ticking the same value twice stores it once.
     */
    private Set<String> set = new HashSet<>();

    @Override
    protected int getContainerView() {
        return R.layout.instrument_list_filter_fragment;
    }

    @Override
    protected void initViews(View view) {
        ECGridview gridView = (ECGridview) view.findViewById(R.id.gridView);
        mAdapter = new InstrumentClassGridAdapter(getActivity(), mList);
        gridView.setAdapter(mAdapter);
        ((Button) view.findViewById(R.id.btnReset)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.btnOK)).setOnClickListener(this);
        ManagedEventBus.getInstance().register(this);
        ReadDataNetService.getRequestGetClassDataAPI().getData(UserManager.getInstance(getActivity()).getUserToken())
                .enqueue(new Callback<InstrumentClassBean>() {
                    @Override
                    public void onResponse(Call<InstrumentClassBean> call, Response<InstrumentClassBean> response) {
                        InstrumentClassBean bean = response.body();
                        // Only a status-0 reply with data fills the grid, and only while the
                        // fragment is attached. A failed request is silent and leaves the grid
                        // empty.
                        if (isAdded() && bean != null && bean.getStatus() == 0 && bean.getData() != null) {
                            mList.clear();
                            // The server returns a list of groups. They are flattened into one
                            // grid list, keeping group order.
                            for (List<InstrumentClassBean.OpjsonBean> group : bean.getData()) {
                                mList.addAll(group);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<InstrumentClassBean> call, Throwable t) {
                    }
                });
    }

    public void onEventMainThread(InstrumentClassItemEvent event) {
        if (event != null) {
            // Flag "0" adds the value; any other flag removes it, and removing an absent value
            // changes nothing.
            if ("0".equals(event.getFlag())) {
                set.add(String.valueOf(event.getValue()));
            } else {
                set.remove(String.valueOf(event.getValue()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnReset) {
            // Both this set and the adapter's own are cleared, so the grid marks and the chosen
            // values stay in step.
            set.clear();
            mAdapter.clearSet();
            ManagedEventBus.getInstance().post(new InstrumentResetFilterDataEvent());
        } else if (v.getId() == R.id.btnOK) {
            // A copy is posted, so later ticks here cannot change the set the receivers hold.
            ManagedEventBus.getInstance().post(new InstrumentChosedClassDataEvent(new HashSet<>(set)));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no more bus events reach a destroyed fragment.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
