/*
 * Lists the job codes of a settlement detail. Tapping a code posts an EwayCustomMessageClickBean
 * on the event bus carrying that job's id and a type string chosen from the adapter's type: "1"
 * gives EWAY_REPAIR, "2" gives EWAY_CHECK, and any other value gives an empty string.
 */
package net.lorrilio.ewaycloudims.flow.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageClickBean;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.JiesuanDanDetailBean;

public class EwayAccepCheckOrderAdapter extends BaseAdapter {

    private List<JiesuanDanDetailBean.DataBean.JobsBean> mList;

    private FragmentActivity context;

    private LayoutInflater mLayoutInflater;

    private String mType;

    public EwayAccepCheckOrderAdapter(FragmentActivity context, List<JiesuanDanDetailBean.DataBean.JobsBean> mList, String type) {
        this.context = context;
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mType = type;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler = null;
        // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_acceptance_checkno, null);
            viewHodler = new ViewHolder();
            viewHodler.tvNo = (TextView) convertView.findViewById(R.id.tvNo);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        // Appending "" turns whatever getCode returns into text; a null code shows as "null".
        viewHodler.tvNo.setText(mList.get(position).getCode() + "");
        // The listener is replaced on every bind, so a recycled row posts the id for its current
        // position.
        viewHodler.tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String jobsid = mList.get(position).getId();
                EwayCustomMessageClickBean tempevent = new EwayCustomMessageClickBean();
                tempevent.setId(jobsid);
                String mTypeStr = "";
                // Chosen at click time from the type given to the constructor; for example, type
                // "2" with a job id of "j7" posts id "j7" and type EWAY_CHECK.
                switch (mType) {
                    case "1":
                        mTypeStr = "EWAY_REPAIR";
                        break;
                    case "2":
                        mTypeStr = "EWAY_CHECK";
                        break;
                }
                tempevent.setType(mTypeStr);
                ManagedEventBus.getInstance().post(tempevent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvNo;
    }
}
