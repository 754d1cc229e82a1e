/*
 * Shows a list of contacts that can be narrowed by a query, and posts the tapped contact on the
 * event bus. bindDatas loads the list into items, which the adapter displays. bindQueryText runs
 * the adapter's Filter: it matches against a copy of items on a worker thread, then replaces items
 * with the matches on the UI thread. Access to items is synchronized because the worker copies it
 * while the UI thread may rewrite it. Tapping a row posts an ImsChosePepleEvent tagged with the
 * chosefrom argument and closes the activity.
 */
package net.lorrilio.ewaycloudims.contact.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.bean.UserEntity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChosePepleEvent;

public class ImsSearchFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private SearchAdapter mAdapter;
    private TextView mTvNoResult;
    /**
     * Backing list for the adapter. bindDatas and each filter result rewrite it in place, and
     * getItems returns this same instance.
     */
    private List<UserEntity> items = new ArrayList<>();
    private String mQueryText;
    /**
     * Tag from the "chosefrom" argument, sent back with the chosen contact; it stays null if the
     * fragment has no arguments.
     */
    private String chosefrom;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_fragment_search_contact, container, false);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        if (getArguments() != null) {
            chosefrom = getArguments().getString("chosefrom", "");
        }
        mTvNoResult = (TextView) view.findViewById(R.id.tv_no_result);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recy);
        mAdapter = new SearchAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.VH> implements Filterable {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            final VH holder = new VH(LayoutInflater.from(getActivity()).inflate(R.layout.ims_item_pepple_name, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bound once, so it still
                    // matches the row after the list is refiltered.
                    int position = holder.getAdapterPosition();
                    // Sends the contact at that position together with the chosefrom tag, then
                    // finishes the host activity.
                    ManagedEventBus.getInstance().post(new ImsChosePepleEvent(items.get(position), chosefrom));
                    getActivity().finish();
                }
            });
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.tvName.setText(items.get(position).getNick());
        }

        @Override
        public Filter getFilter() {
            return new Filter() {

                /**
                 * 最后该方法会由系统自动调用，将performFiltering得到的过滤后的结果显示在界面上
                 * 组件都有显示过滤结果的方法 ui相关
                 */
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    //获取过滤后的数据
                    ArrayList<UserEntity> list = (ArrayList<UserEntity>) results.values;
                    // Replaces the list under the same lock that performFiltering uses to copy it.
                    synchronized (items) {
                        items.clear();
                        items.addAll(list);
                    }
                    // An empty result shows the no-result text; otherwise the text is hidden with
                    // INVISIBLE, which keeps its layout space.
                    if (results.count == 0) {
                        mTvNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mTvNoResult.setVisibility(View.INVISIBLE);
                    }
                    LogCatUtil.ewayLog("过滤后数据---2--" + list.toString());

                    notifyDataSetChanged();

                }

                /**
                 * 在publishResults方法之前被调用，子线程执行该方法，客户端可以在里面根据constraint参数
                 * 来过滤，并且将过滤结果封装成FilterResults对象然后返回
                 */
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayList<UserEntity> list = new ArrayList<>();
                    ArrayList<UserEntity> source;
                    // Copies items under the lock, so the loop runs on a snapshot while the UI
                    // thread may change the original.
                    synchronized (items) {
                        source = new ArrayList<>(items);
                    }
                    LogCatUtil.ewayLog("过滤前数据-----" + source.toString());
                    // The source is the current items, which already hold the previous result, so
                    // each query searches only what the last one left; bindDatas restores the full
                    // list.
                    for (UserEntity item : source) {
                        // A contact matches if its pinyin starts with the query or its nick
                        // contains it; for query "zh", pinyin "zhangsan" matches by prefix and
                        // nick "Azhi" matches by substring. Both tests are case-sensitive.
                        if (item.getPinyin().startsWith(constraint.toString()) || item.getNick().contains(constraint)) {
                            list.add(item);
                        } else {
                            continue;
                        }
                    }
                    LogCatUtil.ewayLog("过滤后数据---1--" + list.toString());
                    FilterResults results = new FilterResults();
                    results.count = list.size();
                    results.values = list;
                    return results;
                }
            };
        }

        class VH extends RecyclerView.ViewHolder {
            private TextView tvName;

            public VH(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * Replaces all items under the lock and redraws the full list.
     */
    public void bindDatas(List<UserEntity> datas) {
        synchronized (items) {
            items.clear();
            items.addAll(datas);
        }
        mAdapter.notifyDataSetChanged();
        if (mQueryText != null) {
            mAdapter.getFilter().filter(mQueryText);
        }
    }

    /**
     * Returns the live list, not a copy, so it also reflects later filter results.
     */
    public List<UserEntity> getItems() {
        return items;
    }

    /**
     * Lowercases the query before filtering, so the case-sensitive pinyin prefix test accepts
     * uppercase input when pinyin is stored in lowercase. Null or empty text is ignored, and the
     * list keeps its last filtered state.
     */
    public void bindQueryText(String newText) {
        if (!TextUtils.isEmpty(newText)) {
            mAdapter.getFilter().filter(newText.toLowerCase());
            LogCatUtil.ewayLog("开始过滤显示--------------");
        }
    }
}
