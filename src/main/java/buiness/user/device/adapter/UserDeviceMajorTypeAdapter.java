/*
 * Adapter over the list of DeviceTypeBean entries passed to its constructor, each row showing a
 * type name and a device count with a 台 suffix. A tap opens UserDeviceTypeMainFragmentNew through
 * CommonFragmentActivity. It passes the type name and code along with the company id and picking
 * string, both of which become empty strings when null. The company id is read at tap time, so a
 * later setCompanyId also applies to rows already drawn.
 */
package buiness.user.device.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import buiness.system.activity.CommonFragmentActivity;
import buiness.user.device.fragmentnew.UserDeviceTypeMainFragmentNew;
import buiness.user.device.model.CompanyDeviceTypeWithDeviceNumberBean;

import com.ewaycloudapp.R;

import java.util.List;

/**
 * The majors (device types) of the chosen company with their device counts. A tap opens that
 * major's devices by type (UserDeviceTypeMainFragmentNew), for the current company and, when a
 * device is being picked, with the picking marker.
 */
public class UserDeviceMajorTypeAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<CompanyDeviceTypeWithDeviceNumberBean.OpjsonBean.DeviceTypeBean> mList;
    private String mCompanyId;
    private String mChoseDeviceStr;

    public UserDeviceMajorTypeAdapter(Activity context,
                                      List<CompanyDeviceTypeWithDeviceNumberBean.OpjsonBean.DeviceTypeBean> list,
                                      String companyId, String choseDeviceStr) {
        this.mContext = context;
        this.mList = list;
        this.mCompanyId = companyId;
        this.mChoseDeviceStr = choseDeviceStr;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Changes only the id sent on later taps; the rows and counts stay those of the list given at
     * construction.
     */
    public void setCompanyId(String companyId) {
        this.mCompanyId = companyId;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_adapter_user_device_majortype_item, null);
        }
        final CompanyDeviceTypeWithDeviceNumberBean.OpjsonBean.DeviceTypeBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tvTypeName)).setText(bean.getTypeName());
        ((TextView) convertView.findViewById(R.id.tvDeviceCount)).setText(
                (bean.getDeviceCount() == null ? "0" : bean.getDeviceCount()) + "台");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("typename", bean.getTypeName());
                bundle.putString("typecode", bean.getTypeCode());
                // Null becomes "" so the opened screen always finds both keys; when no device is
                // being picked, the picking string arrives as an empty string rather than missing.
                bundle.putString("companyid", mCompanyId == null ? "" : mCompanyId);
                bundle.putString("choseDeviceStr", mChoseDeviceStr == null ? "" : mChoseDeviceStr);
                CommonFragmentActivity.startCommonActivity(mContext, UserDeviceTypeMainFragmentNew.class, true, bundle);
            }
        });
        return convertView;
    }
}
