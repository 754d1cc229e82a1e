/*
 * Shows a paged, pull-to-refresh list of meters with an input field per meter, and posts every
 * non-empty input as one submission. initViews wires the list, whose page requests go through
 * requestList. Typing into a row's field updates mValues by meter id through a TextWatcher, and
 * mValues is the only state shared between the adapter and submit. A search tap or a successful
 * submit reloads from the first page, and a successful submit also clears mValues. Every network
 * callback returns early once the fragment is no longer added, so no view is touched after it
 * leaves its activity.
 */
package buiness.readdata.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.readdata.bean.InstrmentListUpDataBean;
import buiness.readdata.bean.InstrumentListDataBean;
import buiness.readdata.bean.InstrumentUpdataItemBean;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;

import core.bean.BaseBeans;
import core.manager.UserManager;

import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A meter reading round: the meters (app/meter/page/list, searchable) each with a field for this
 * month's reading; submit sends the readings typed (app/meter/submit) and reloads the list.
 */
public class InStrumentListNoLimitFragment extends EWayBaseFragment implements View.OnClickListener {
    /**
     * Read once in initViews; ewayToken goes with every request, and loginid also goes with the
     * submission.
     */
    protected String ewayToken, loginid;
    protected LGListView lgListView;
    protected EditText etSearch;
    protected Button btnSubmit;
    protected MeterAdapter mAdapter;
    /** The values typed, by meter id. */
    protected Map<String, String> mValues = new HashMap<>();

    @Override
    protected int getContainerView() {
        return R.layout.instrument_reading_list_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "开始抄表";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Both are read before requestFristPage at the end of this method, and the first request
        // depends on them.
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        lgListView = (LGListView) view.findViewById(R.id.lgListView);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        ImageView ivSerch = (ImageView) view.findViewById(R.id.ivSerch);
        ivSerch.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        mAdapter = new MeterAdapter();
        lgListView.setAdapter(mAdapter);
        lgListView.setPullLoadEnable(true);
        lgListView.setPullRefreshEnable(true);
        // First page index 1 with page size 10; requestList subtracts 1, so the first request asks
        // for curPage 0.
        lgListView.initPageInfo(1, 10);
        lgListView.setXListViewListener(new LGListView.OnLGListViewListener() {
            @Override
            public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
                // Only the page index is passed on, and requestList reads the search text on each
                // call, so load-more pages use whatever text is in the box at that moment.
                requestList(pageIndex);
            }

            @Override
            public void onDataEmptyCallback(boolean isLoadMore) {
                // A toast appears only when a first-page load returns no rows; an empty load-more
                // page shows nothing here.
                if (!isLoadMore) {
                    showToast("没有数据");
                }
            }
        });
        // Starts the first load as soon as the views are wired, so the list fills when the screen
        // opens.
        lgListView.requestFristPage();
    }

    protected void requestList(int page) {
        // Company, condition, range and status are sent empty, so only the search text narrows the
        // list.
        InstrmentListUpDataBean body = new InstrmentListUpDataBean();
        body.setCompanyId(new ArrayList<String>());
        body.setCondition(new ArrayList<String>());
        body.setRange("");
        body.setStatus("");
        // Because of trim(), a search made only of spaces is sent as an empty string.
        body.setSearchValue(etSearch.getText().toString().trim());
        // curPage counts from 0 (-1: all rows)
        ReadDataNetService.getRequestGetInstrumentDetailListAPI().getData(ewayToken, page - 1, body)
                .enqueue(new Callback<InstrumentListDataBean>() {
                    @Override
                    public void onResponse(Call<InstrumentListDataBean> call, Response<InstrumentListDataBean> response) {
                        // The answer may arrive after the fragment was removed; returning then
                        // avoids touching lgListView or showing a toast without an activity.
                        if (!isAdded()) {
                            return;
                        }
                        InstrumentListDataBean bean = response.body();
                        // Success needs a body, status 0 and data. In any other case both the
                        // refresh and the load-more indicators are stopped, because the callback
                        // does not know which one started the call.
                        if (bean != null && bean.getStatus() == 0 && bean.getData() != null) {
                            // Hands the page's rows to the list view together with the adapter,
                            // leaving it to the list view whether they replace or extend the rows
                            // on screen.
                            lgListView.refreshListDatas(bean.getData().getRows(), mAdapter);
                        } else {
                            lgListView.stopRefresh();
                            lgListView.stopLoadMore();
                            // Retrofit gives a null body for a non-2xx reply, which shows the
                            // generic failure text; otherwise the server's own message is shown.
                            showToast(bean == null ? "请求失败" : bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<InstrumentListDataBean> call, Throwable t) {
                        if (!isAdded()) {
                            return;
                        }
                        lgListView.stopRefresh();
                        lgListView.stopLoadMore();
                        // Reached when no usable answer came at all, such as a network or
                        // conversion error, so a generic network message is shown.
                        showToast("请检查网络");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivSerch) {
            // Search reloads from the first page, and requestList reads the current text.
            lgListView.requestFristPage();
        } else if (id == R.id.btnSubmit) {
            // mValues holds only non-empty trimmed inputs, so an empty map means nothing was
            // typed, and no request is made.
            if (mValues.isEmpty()) {
                showToast("请先填写读数");
                return;
            }
            submit();
        }
    }

    protected String today() {
        // Local time in the device's default zone, to the second; a new formatter is made on each
        // call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    protected String month() {
        // Year and month only, taken from the device clock at the moment of the call.
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    protected void submit() {
        // Builds one item per typed meter. HashMap iteration order decides the order of items, so
        // the request does not follow the order on screen.
        List<InstrumentUpdataItemBean> items = new ArrayList<>();
        for (Map.Entry<String, String> e : mValues.entrySet()) {
            InstrumentUpdataItemBean item = new InstrumentUpdataItemBean();
            item.setMeterId(e.getKey());
            // Sends the trimmed text exactly as typed, with no check that it is numeric.
            item.setValue(e.getValue());
            item.setMonth(month());
            item.setDoDate(today());
            items.add(item);
        }
        // The loading indicator shows before the call; both callback branches call stopLoading
        // while the fragment is still added.
        showLoading();
        // mBasecompanyid and mBaseversionname are not declared in this class, so they come from
        // EWayBaseFragment.
        ReadDataNetService.getRequestUpChaoBiaoDataAPI().getData(ewayToken, loginid, mBasecompanyid, mBaseversionname, items)
                .enqueue(submitCallback());
    }

    /**
     * Protected and non-final, so a subclass can supply its own handling of the submit result.
     */
    protected Callback<BaseBeans> submitCallback() {
        return new Callback<BaseBeans>() {
            @Override
            public void onResponse(Call<BaseBeans> call, Response<BaseBeans> response) {
                if (!isAdded()) {
                    return;
                }
                stopLoading();
                BaseBeans bean = response.body();
                if (bean != null && bean.getStatus() == 0) {
                    showToast("提交成功");
                    // Cleared before the reload so the refreshed rows show empty fields, because
                    // getView fills each field from mValues.
                    mValues.clear();
                    lgListView.requestFristPage();
                } else {
                    // On failure the typed values stay in mValues, so the same readings can be
                    // submitted again without retyping.
                    showToast(bean == null ? "提交失败" : bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseBeans> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                stopLoading();
                showToast("请检查网络");
            }
        };
    }

    protected class MeterAdapter extends net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter {
        @Override
        public int getCount() {
            // Guards against a null list before the first page arrives, so the list shows no rows
            // instead of failing.
            return getDatas() == null ? 0 : getDatas().size();
        }

        @Override
        public Object getItem(int position) {
            return getDatas().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so an id is not tied to a meter and changes across
            // reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated with a null parent, so the layout params of the item's root view are
                // not applied.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.instrument_reading_input_item, null);
            }
            // getItem returns Object, so this cast assumes every row placed in the list is a
            // RowsBean.
            final InstrumentListDataBean.OpjsonBean.RowsBean row = (InstrumentListDataBean.OpjsonBean.RowsBean) getItem(position);
            ((TextView) convertView.findViewById(R.id.tvName)).setText(row.getName());
            ((TextView) convertView.findViewById(R.id.tvNumber)).setText("编号：" + (row.getNumber() == null ? "" : row.getNumber()));
            ((TextView) convertView.findViewById(R.id.tvLast)).setText(TextUtils.isEmpty(row.getLastDoDate()) ? "未抄表"
                    : "上次抄表：" + row.getLastDoDate());
            EditText etValue = (EditText) convertView.findViewById(R.id.etValue);
            // A recycled view still carries the watcher of the row it last showed; removing it
            // first stops the setText below from writing this row's text into the old meter's
            // entry in mValues.
            Object old = etValue.getTag();
            if (old instanceof TextWatcher) {
                etValue.removeTextChangedListener((TextWatcher) old);
            }
            // mValues keys are strings, so every read and write of the map must use this same
            // conversion of the id.
            final String meterId = String.valueOf(row.getId());
            // Runs before the new watcher is attached, so restoring the shown value does not write
            // back into mValues.
            etValue.setText(mValues.containsKey(meterId) ? mValues.get(meterId) : "");
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String v = s.toString().trim();
                    // Clearing a field removes the meter from the map, which keeps mValues free of
                    // empty entries; the empty check in onClick depends on that.
                    if (v.isEmpty()) {
                        mValues.remove(meterId);
                    } else {
                        mValues.put(meterId, v);
                    }
                }
            };
            etValue.addTextChangedListener(watcher);
            // Kept in the tag so the next reuse of this view can find this watcher and remove it.
            etValue.setTag(watcher);
            return convertView;
        }
    }
}
