/*
 * Lists one meter's monthly readings and use for the current year. It reuses the history layout
 * and the same flow as the history screen. initViews binds mRows to a simple adapter and sends the
 * meter id and year. The reply replaces the rows, or shows a toast on failure.
 */
package buiness.readdata.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import buiness.readdata.bean.InstrumentMonthDataBean;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The use of one meter ("id") per month of this year (app/meter/history/month).
 */
public class InstrumentMonthPointFragment extends EWayBaseFragment {
    private List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getContainerView() {
        // The history layout is reused; only its listview is looked up here.
        return R.layout.instrument_history_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "月度用量";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mRows);
        listview.setAdapter(mAdapter);
        // Without arguments the request is sent with an empty id.
        String id = getArguments() == null ? "" : getArguments().getString("id");
        // The current calendar year, sent as text.
        String year = "" + Calendar.getInstance().get(Calendar.YEAR);
        showLoading();
        ReadDataNetService.getRequestGetHistoryMonthDataAPI().getData(UserManager.getInstance(getActivity()).getUserToken(), id, year)
                .enqueue(new Callback<InstrumentMonthDataBean>() {
                    @Override
                    public void onResponse(Call<InstrumentMonthDataBean> call, Response<InstrumentMonthDataBean> response) {
                        // A reply after the fragment has left is dropped before the loading view
                        // or list is touched.
                        if (!isAdded()) {
                            return;
                        }
                        stopLoading();
                        InstrumentMonthDataBean bean = response.body();
                        if (bean != null && bean.getStatus() == 0 && bean.getData() != null) {
                            mRows.clear();
                            for (InstrumentMonthDataBean.DataBean d : bean.getData()) {
                                // One row per month returned. A missing use shows as empty, while
                                // a null reading prints as "null".
                                mRows.add(d.getMonth() + "  读数：" + d.getValue() + "  用量：" + (d.getUseValue() == null ? "" : d.getUseValue()));
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A non-zero status shows the server's message; a missing body shows a
                            // generic failure text.
                            showToast(bean == null ? "请求失败" : bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<InstrumentMonthDataBean> call, Throwable t) {
                        if (isAdded()) {
                            stopLoading();
                            showToast("请检查网络");
                        }
                    }
                });
    }
}
