/*
 * Lists one meter's readings from one year ago up to today as plain text rows. initViews binds a
 * simple list adapter to mRows, works out the date range and sends the request. The reply replaces
 * mRows and refreshes the adapter, or shows a toast on failure.
 */
package buiness.readdata.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import buiness.readdata.bean.InstrumentHistoryDataListBean;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;

import core.manager.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The readings of one meter ("id") over the last year (app/meter/history): date, reading, use.
 */
public class InstrumentHistoryFragment extends EWayBaseFragment {
    private List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getContainerView() {
        return R.layout.instrument_history_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "历史记录";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mRows);
        listview.setAdapter(mAdapter);
        // Without arguments the request is sent with an empty id.
        String id = getArguments() == null ? "" : getArguments().getString("id");
        // Both ends of the range use the same yyyy-MM-dd pattern and the device's default locale.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String end = f.format(c.getTime());
        // Steps back one calendar year from today. Calendar moves a leap day to the last day of
        // February when needed.
        c.add(Calendar.YEAR, -1);
        String begin = f.format(c.getTime());
        showLoading();
        ReadDataNetService.getRequestGetHistoryReadDataAPI().getData(UserManager.getInstance(getActivity()).getUserToken(), id, begin, end)
                .enqueue(new Callback<InstrumentHistoryDataListBean>() {
                    @Override
                    public void onResponse(Call<InstrumentHistoryDataListBean> call, Response<InstrumentHistoryDataListBean> response) {
                        // A reply after the fragment has left is dropped before the loading view
                        // or list is touched.
                        if (!isAdded()) {
                            return;
                        }
                        stopLoading();
                        InstrumentHistoryDataListBean bean = response.body();
                        if (bean != null && bean.getStatus() == 0 && bean.getData() != null) {
                            mRows.clear();
                            for (InstrumentHistoryDataListBean.DataBean d : bean.getData()) {
                                // A missing use shows as empty. The reading is joined as it
                                // stands, so a null value prints as "null".
                                mRows.add(d.getDoDate() + "  读数：" + d.getValue() + "  用量：" + (d.getUseValue() == null ? "" : d.getUseValue()));
                            }
                            mAdapter.notifyDataSetChanged();
                            // A successful but empty reply leaves the list blank and says so with
                            // a toast.
                            if (mRows.isEmpty()) {
                                showToast("没有数据");
                            }
                        } else {
                            // A non-zero status shows the server's message; a missing body shows a
                            // generic failure text.
                            showToast(bean == null ? "请求失败" : bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<InstrumentHistoryDataListBean> call, Throwable t) {
                        if (isAdded()) {
                            stopLoading();
                            showToast("请检查网络");
                        }
                    }
                });
    }
}
