/*
 * Lists file paths by their file name. On tap, it hands the full path to the owning fragment to
 * download and open the file. The fragment supplies the Context and also receives every click, so
 * the adapter is tied to that one fragment.
 */
package net.lorrilio.ewaycloudims.work.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.forconvert.ImsCommonHttpSetting;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.fragment.ImsDeviceBaseMessFragment;

public class ImsDeviceFileListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private String[] mFiles;

    private ImsDeviceBaseMessFragment fragment;

    public ImsDeviceFileListAdapter(ImsDeviceBaseMessFragment fragment, String[] files) {
        this.mFiles = files;
        this.fragment = fragment;
        // The fragment must be attached when the adapter is built, because its activity supplies
        // the inflater.
        this.context = fragment.getActivity();
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null array and an empty array both give 0 rows.
        return (mFiles != null && mFiles.length > 0) ? mFiles.length : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ims_device_file_itemview, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.name = (TextView) convertView.findViewById(R.id.tvName);
            mViewHolder.value = (TextView) convertView.findViewById(R.id.tvValue);
            mViewHolder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final String data = mFiles[position];
        //取出文件名字
        int pos = data.lastIndexOf("/");
        String fileName = data.substring(pos + 1, data.length());
        mViewHolder.name.setText(fileName);

        mViewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full stored path, not the shortened name, together with the server
                // base URL.
                fragment.downAndOpenFile(ImsCommonHttpSetting.IMS_URL, data);
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path. Callers that need the path must read their
        // own array.
        return position;
    }

    static class ViewHolder {
        TextView name;
        TextView value;
        LinearLayout llContent;
    }
}
