/*
 * Binds repair staff records to list rows, reusing row views through a holder kept in each view's
 * tag. Each row shows a rounded avatar loaded from the user's file server, the name, and either
 * the phone number or, for types 1121 and 1124, the address with a busy or standby label. The type
 * is set through setType and applies to rows bound after it changes.
 */
package buiness.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.repair.model.bean.RepairPeoplesBean;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import core.manager.UserManager;

/**
 * 
 * 获取维修人员电话表的静配
 */
public class RepairPeoplesAdapter extends EWayBaseAdapter {
	/** -------- Variable Parameter declaration start ------ */
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private DisplayImageOptions mDisplayImageOptions = null;// 显示设置 图片头像
	/**
	 * Defaults to 0, which takes the phone-number branch in setData.
	 */
	int mType = 0;// 当前页面状态

	/** -------- Variable Parameter declaration end ------ */
	public RepairPeoplesAdapter(Context mcontext) {
		this.mContext = mcontext;
		mLayoutInflater = LayoutInflater.from(mcontext);

		// One avatar drawable covers loading, empty URI and failure; images are cached in memory
		// and on disk and drawn with a 180 pixel corner radius.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.eway_useravatar_maillist_82)
				.showImageForEmptyUri(R.drawable.eway_useravatar_maillist_82)
				.showImageOnFail(R.drawable.eway_useravatar_maillist_82)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(180)).build();
	

	}
	

	@Override
	public int getCount() {
		// A null data list counts as empty; getItem does no such check and assumes a non-null list
		// and an in-range position.
		return (getDatas() == null) ? 0 : getDatas().size();
	}

	@Override
	public Object getItem(int position) {
		return getDatas().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setType(int Type) {
		this.mType = Type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.eway_adapter_item_repairtel, null);
			viewHodler = new ViewHodler(convertView);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}

		// Runs for both new and recycled rows, so setData must set every field it shows to avoid
		// keeping a previous record's values.
		viewHodler.setData((RepairPeoplesBean) getItem(position), position);
		return convertView;
	}

	public class ViewHodler {
		private ImageView mImgHead;
		private TextView mTvName;
		private TextView mTvPhone;
		private View mView;
		private TextView mTvState;// 状态

		public ViewHodler(View view) {
			mView = view;
			mImgHead = (ImageView) view.findViewById(R.id.imgHead);// 头像
			mTvName = (TextView) view.findViewById(R.id.tvName);// 姓名
			mTvPhone = (TextView) view.findViewById(R.id.tvPhone);// 电话
			mTvState = (TextView) view.findViewById(R.id.tvState);// 忙碌状态
		}

		public void setData(RepairPeoplesBean repairTelDetail, int position) {
			// The URL is the file server prefix joined directly to photofile with no separator
			// added; a null photofile becomes the text null in the URL.
			ImageLoader.getInstance().displayImage(
					UserManager.getInstance(mContext).getUserInfo().getFileserver()
							+ repairTelDetail.photofile, mImgHead,
					mDisplayImageOptions);

			mTvName.setText(repairTelDetail.getEmployeename());
			// In these two types the state label ends visible whatever the first block set:
			// busyflag 1 shows the busy label, and any other value, including null, shows standby.
			if (1121 == mType || 1124 == mType) {
				if (repairTelDetail.getBusyflag() != null) {
					mTvState.setVisibility(View.GONE);
					mTvState.setText(repairTelDetail.getBusyflag());
				}
				// The phone field is reused for the current-location prefix plus the address; a
				// null address prints as null.
				mTvPhone.setText("当前位置:" + repairTelDetail.getAddr());

				String busyflag = repairTelDetail.getBusyflag();
				if ("1".equals(busyflag)) {
					mTvState.setVisibility(View.VISIBLE);
					mTvState.setText("忙碌");
				} else {
					mTvState.setVisibility(View.VISIBLE);
					mTvState.setText("待命");
				}
			} else {
				// Other types show the phone number and leave the state label as it was last set
				// or inflated.
				mTvPhone.setText(repairTelDetail.getTel());
			}
		}
	}
}
