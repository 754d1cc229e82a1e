/*
 * Builds one vertical section from a CheckDetailBean: the inflated layout's title gets the
 * position name with the ccnt in brackets, and the bean's projects are copied into mList, which
 * ProjectAdapter reads directly for the grid cells. The constructor fills mList before the adapter
 * is set, and clicks reach the grid only when clickable is true and a listener is given.
 */
package buiness.check.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.check.model.bean.CheckDetailBean;
import buiness.check.model.bean.CheckDetailViewBean;

import com.ewaycloudapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the check order detail: its title with the count ("点检设备(5)") and a grid of its
 * projects, each with its own count. When clickable, a tap on a project goes to the given listener.
 */
public class CheckDetailView extends LinearLayout {
    private TextView mTvTitle;
    private ECGridview mGridView;
    /**
     * Own copy of the bean's projects; it stays empty when getProject() is null, so the grid then
     * shows no cells.
     */
    private List<CheckDetailViewBean> mList = new ArrayList<>();

    public CheckDetailView(Activity context, CheckDetailBean bean, boolean clickable,
                           AdapterView.OnItemClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.eway_widget_checkdeatil, null);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mGridView = (ECGridview) view.findViewById(R.id.GridView);
        // A null ccnt shows as 0, e.g. name "A" with a null ccnt gives "A(0)"; other counts are
        // concatenated as they are.
        mTvTitle.setText(bean.getCheckpositionname() + "(" + (bean.getCcnt() == null ? "0" : bean.getCcnt()) + ")");
        if (bean.getProject() != null) {
            mList.addAll(bean.getProject());
        }
        mGridView.setAdapter(new ProjectAdapter(LayoutInflater.from(context)));
        // With clickable false or a null listener no listener is set, and taps on cells do
        // nothing.
        if (clickable && listener != null) {
            mGridView.setOnItemClickListener(listener);
        }
        // The layout was inflated with a null parent, so its root's own layout params are dropped;
        // here it gets full width and wrap-content height instead.
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private class ProjectAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        ProjectAdapter(LayoutInflater inflater) {
            mInflater = inflater;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // There is no holder, so recycled cells have their TextViews looked up again on every
            // bind.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.eway_adapter_item_checkdetail, null);
            }
            CheckDetailViewBean item = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tvContentName)).setText(item.getCheckprojectname());
            ((TextView) convertView.findViewById(R.id.tvContentNum)).setText(String.valueOf(item.getCcnt()));
            TextView tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            // The cell layout may lack tvNum; the check lets this adapter work either way, and
            // when tvNum is present it is always hidden.
            if (tvNum != null) {
                tvNum.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
