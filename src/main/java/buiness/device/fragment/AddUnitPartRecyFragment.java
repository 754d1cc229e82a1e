/*
 * Lists the unit names from the eway_part_units string array. On a tap, it posts that name on the
 * shared event bus and finishes the hosting activity.
 */
package buiness.device.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import buiness.device.adapter.ChosePartUnitAdapter;
import buiness.device.event.AddPartUnitEvent;
import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择新建配件的单位: the chosen unit goes back to AddDevicePartFragment as an AddPartUnitEvent and
 * this screen closes.
 */
public class AddUnitPartRecyFragment extends EWayBaseFragment {
    private ListView mListview;
    /**
     * Filled once in initViews and read again on tap, so a tapped position maps to the same string
     * the row shows.
     */
    private List<String> mList = new ArrayList<>();

    @Override
    protected int getContainerView() {
        return R.layout.addunit_part_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "配件单位";
    }

    @Override
    protected void initViews(View view) {
        mListview = (ListView) view.findViewById(R.id.listView);
        mList.addAll(Arrays.asList(getResources().getStringArray(R.array.eway_part_units)));
        mListview.setAdapter(new ChosePartUnitAdapter(getActivity(), mList));
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posted before finish so the subscriber gets the unit even though this screen is
                // leaving.
                ManagedEventBus.getInstance().post(new AddPartUnitEvent(mList.get(position)));
                getActivity().finish();
            }
        });
    }
}
