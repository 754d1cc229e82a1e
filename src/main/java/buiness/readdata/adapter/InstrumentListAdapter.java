/*
 * Binds each meter row in the base adapter's data to a card and opens its detail on tap. The flag
 * is fixed at construction: with 3, the last line reads deleted and the detail opens in recovery
 * mode; otherwise it shows the last reading date, or that no reading was taken. The upload hint
 * follows the row's submit flag.
 */
package buiness.readdata.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import buiness.readdata.bean.InstrumentListDataBean;
import buiness.readdata.fragment.InstrumentDetailFragment;
import buiness.system.activity.CommonFragmentActivity;
import com.alibaba.fastjson.JSON;

import com.ewaycloudapp.R;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

import java.util.List;

/**
 * Meter rows of the meter list and of the deleted-meter list: name, number, branch, type and
 * fee type, and the last reading date. The rows are the list view's data once loaded (the list
 * given is used until then). The flag names the list ("3" for deleted meters), shown as the
 * row's hint. A tap opens the meter's InstrumentDetailFragment (a deleted one with 恢复).
 */
public class InstrumentListAdapter extends EWayBaseAdapter {
    private LayoutInflater mInflater;
    private Activity mContext;
    private String mFlag;

    public InstrumentListAdapter(Activity context, List<InstrumentListDataBean.OpjsonBean.RowsBean> list, String flag) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // The given list is handed to the base adapter right away, so rows can be drawn before the
        // view's own data arrives.
        setData(list);
        mFlag = flag;
    }

    @Override
    public int getCount() {
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.instrument_detail_list_item_layout, null);
        }
        final InstrumentListDataBean.OpjsonBean.RowsBean bean = (InstrumentListDataBean.OpjsonBean.RowsBean) getItem(position);
        ((TextView) convertView.findViewById(R.id.tvItemName)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv1)).setText("编号：" + nonNull(bean.getNumber()));
        ((TextView) convertView.findViewById(R.id.tv2)).setText("所属：" + nonNull(bean.getBranchName()));
        ((TextView) convertView.findViewById(R.id.tv3)).setText("费率：" + ("2".equals(bean.getFeeType()) ? "分时费率" : "单一费率"));
        // An empty or null date reads as never read; otherwise the date follows its label.
        String last = TextUtils.isEmpty(bean.getLastDoDate()) ? "未抄表" : "上次抄表：" + bean.getLastDoDate();
        ((TextView) convertView.findViewById(R.id.tv4)).setText("3".equals(mFlag) ? "已删除" : last);
        View hint = convertView.findViewById(R.id.ivUploadHint);
        // The hint shows only when the submit flag is exactly 1.
        hint.setVisibility("1".equals(bean.getSubmitFlag()) ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                // The whole row is serialised with fastjson next to its id, so every field the row
                // holds reaches the detail screen.
                bundle.putString("data", JSON.toJSONString(bean));
                // Only flag 3 sets recovery; every other list passes an empty string, not null.
                bundle.putString("mFlag", "3".equals(mFlag) ? "recovery" : "");
                CommonFragmentActivity.startCommonActivity(mContext, InstrumentDetailFragment.class, true, bundle);
            }
        });
        return convertView;
    }

    /**
     * Keeps a null field from printing as the word null after its label.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
