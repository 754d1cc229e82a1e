/*
 * A ListView adapter that renders each element of the inherited data list as a part row, showing
 * name, labelled model, labelled brand and a photo. getView inflates the row layout only when no
 * recycled view is offered. It caches the looked-up views in the row's tag. It then fills them
 * from the element at that position, with the image fetched by Universal Image Loader using the
 * options passed in.
 */
package net.lorrilio.ewaycloudims.work.partslib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsListBean;

public class ImsPartsListAdapter extends EWayBaseAdapter {
	private LayoutInflater mLayoutInflater;
	private Context context;
	private String type;
	private DisplayImageOptions mDisplayImageOptions;

	public ImsPartsListAdapter(Context context,String stype,DisplayImageOptions displayImageOptions) {
		this.context = context;
		this.mLayoutInflater = LayoutInflater.from(context);
		this.type=stype;
		this.mDisplayImageOptions=displayImageOptions;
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
	public int getCount() {
		// A null data list counts as empty.
		return getDatas() == null ? 0 : getDatas().size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		// Recycled rows reuse the holder stored in the tag and skip the findViewById lookups.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.ims_parts_item, null);
			SupportMultipleScreensUtil.scale(convertView);
			mViewHolder = new ViewHolder();
			mViewHolder.reTop=(RelativeLayout) convertView.findViewById(R.id.reTop);
			mViewHolder.tvDeviceName=(TextView)convertView.findViewById(R.id.tvDeviceName);
			mViewHolder.ivImag=(ImageView)convertView.findViewById(R.id.ivImag);
			mViewHolder.tvDeviceMoudle=(TextView)convertView.findViewById(R.id.tvDeviceMoudle);
			mViewHolder.tvDeviceBrand=(TextView)convertView.findViewById(R.id.tvDeviceBrand);


			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// Every data element must be a RowsBean, otherwise this cast throws ClassCastException.
		ImsPartsListBean.DataBean.RowsBean temp=(ImsPartsListBean.DataBean.RowsBean )getDatas().get(position);
		// String concatenation makes a null name display as the text "null".
		mViewHolder.tvDeviceName.setText(temp.getName()+"");
		// Model and brand are shown behind fixed Chinese labels.
		mViewHolder.tvDeviceMoudle.setText("型号："+temp.getModelCode());
		mViewHolder.tvDeviceBrand.setText("品牌："+temp.getBrand());
		// Image URL is the photo base address followed directly by the row's img value.
		ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+temp.getImg(), mViewHolder.ivImag,mDisplayImageOptions);


		return convertView;
	}



	static class ViewHolder {
		RelativeLayout reTop;
		ImageView ivImag;
		TextView tvDeviceName,tvDeviceMoudle,tvDeviceBrand;
	}
}
