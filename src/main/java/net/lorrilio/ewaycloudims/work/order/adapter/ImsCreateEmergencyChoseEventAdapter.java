package net.lorrilio.ewaycloudims.work.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.bean.ImsBaseCodeDictionary;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChosedEvent;

/**
 * Dictionary entries of a pick dialog (emergency events, handling results, assessments). A tapped
 * entry is posted as an {@link ImsChosedEvent} with the flag the dialog was opened with.
 */
public class ImsCreateEmergencyChoseEventAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ImsBaseCodeDictionary.DataBean> mList;
    private int mFlag;

    public ImsCreateEmergencyChoseEventAdapter(Activity activity, List<ImsBaseCodeDictionary.DataBean> list, int flag) {
        mActivity = activity;
        mList = list;
        mFlag = flag;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tvName;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ims_create_emergency_choseevent_item, parent, false);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }
        final ImsBaseCodeDictionary.DataBean bean = mList.get(position);
        tvName.setText(bean.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagedEventBus.getInstance().post(new ImsChosedEvent(bean, mFlag));
            }
        });
        return convertView;
    }
}
