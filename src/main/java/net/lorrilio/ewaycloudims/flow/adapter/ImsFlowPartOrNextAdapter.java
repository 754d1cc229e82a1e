/*
 * Shows a list of organisation parts or people and reports a tapped row by posting its
 * FlowFlowPartOrNextDataBean on ManagedEventBus. The type string given at construction controls
 * how rows look and which code is written into the bean before posting. "chosePart" rows show a
 * bundled organisation icon and post "0". "choseFirstApproverList" rows post "1" and "chosePepple"
 * rows post "2"; both show a round avatar, or the last two characters of the name when there is no
 * avatar. Row data comes from getDatas() of EWayBaseAdapter.
 */
package net.lorrilio.ewaycloudims.flow.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import core.forconvert.ImsCommonHttpSetting;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.FlowFlowPartOrNextDataBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

public class ImsFlowPartOrNextAdapter extends EWayBaseAdapter {


	private LayoutInflater mLayoutInflater;
	/**
	 * Compared against literals in getView, so null or an unknown value leaves rows with only
	 * their name set.
	 */
	private String type;

	private DisplayImageOptions mDisplayImageOptions;
	/**
	 * Avatar options: RoundedBitmapDisplayer(180) rounds corners with a 180-pixel radius, which
	 * draws images up to 360 pixels wide as circles; the round head background stands in while
	 * loading, for an empty URI and on failure.
	 */
	private DisplayImageOptions mDisplayImageOptions2;
	


	public ImsFlowPartOrNextAdapter(FragmentActivity ac,String type) {
		mLayoutInflater = LayoutInflater.from(ac);
		this.type=type;
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ims_contact_icon)
				.showImageForEmptyUri(R.drawable.ims_contact_icon)
				.showImageOnFail(R.drawable.ims_contact_icon)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
	
		mDisplayImageOptions2 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ims_round_headbg)
				.showImageForEmptyUri(R.drawable.ims_round_headbg)
				.showImageOnFail(R.drawable.ims_round_headbg)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(180))
				.build();

	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.ims_imcontact_item,
					null);
			SupportMultipleScreensUtil.scale(convertView);
			// 内部类
			mViewHolder = new ViewHolder();
			// allView and llayout both look up R.id.llayout, so they are one view: allView carries
			// the click handler and llayout the visibility.
			mViewHolder.allView=convertView.findViewById(R.id.llayout);
			mViewHolder.icon_iv = (ImageView) convertView.findViewById(R.id.icon_iv);
			mViewHolder.tvName=(TextView) convertView.findViewById(R.id.tvName);
			mViewHolder.tvMore=(TextView) convertView.findViewById(R.id.tvMore);
			mViewHolder.llayout=(LinearLayout) convertView.findViewById(R.id.llayout);
			mViewHolder.viewDevider=(View) convertView.findViewById(R.id.viewDevider);
			mViewHolder.tvNameNickShort=(TextView) convertView.findViewById(R.id.tvNameNickShort);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Each item must be a FlowFlowPartOrNextDataBean or the cast fails.
		final FlowFlowPartOrNextDataBean dataBean=(FlowFlowPartOrNextDataBean) getItem(position);
		String nameTemp=dataBean.getName();
		mViewHolder.tvName.setText(nameTemp);
		if("chosePart".equals(type)){
			mViewHolder.tvNameNickShort.setVisibility(View.GONE);
			mViewHolder.tvMore.setVisibility(View.GONE);
			mViewHolder.viewDevider.setVisibility(View.GONE);
			mViewHolder.icon_iv.setVisibility(View.VISIBLE);
			mViewHolder.llayout.setVisibility(View.VISIBLE);
			// Every part row shows the same bundled asset icon.
			ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.ASSETS.wrap("contact_orgn@2x.png"), mViewHolder.icon_iv,mDisplayImageOptions);
			mViewHolder.allView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The bean itself is changed and posted, so subscribers receive the same
					// object that getItem returns.
					dataBean.setType("0");
					ManagedEventBus.getInstance().post(dataBean);
				}
			});
		}else if("chosePepple".equals(type)|| "choseFirstApproverList".equals(type)){
			// An avatar path is appended to the photo host and drawn round; the initials view is
			// hidden.
			if(!TextUtils.isEmpty(dataBean.getHeadImage())){		
				mViewHolder.tvNameNickShort.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+dataBean.getHeadImage(), mViewHolder.icon_iv,mDisplayImageOptions2);}
			else{
				mViewHolder.tvNameNickShort.setVisibility(View.VISIBLE);
				// Without an avatar the loader is still called with the literal path "null", which
				// replaces any earlier request on this recycled ImageView, and the initials view
				// is shown.
				ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+"null", mViewHolder.icon_iv,mDisplayImageOptions2);
				if(!TextUtils.isEmpty(nameTemp)){
					// A one- or two-character name is shown whole; a longer one shows its last two
					// characters, e.g. "abcd" shows "cd".
					if(nameTemp.length()==2||nameTemp.length()==1)
						mViewHolder.tvNameNickShort.setText(nameTemp);
					else if(nameTemp.length()>2)
						mViewHolder.tvNameNickShort.setText(nameTemp.substring(nameTemp.length()-2, nameTemp.length()));
				}else{
					mViewHolder.tvNameNickShort.setText("");
				}
			}
			mViewHolder.allView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// type is fixed at construction, so this check always takes the same branch as
					// the one at bind time.
					if("chosePepple".equals(type)){
					dataBean.setType("2");
					ManagedEventBus.getInstance().post(dataBean);}
					else if("choseFirstApproverList".equals(type)){
						dataBean.setType("1");
						ManagedEventBus.getInstance().post(dataBean);
					}
				}
			});
			
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// A null data list gives zero rows.
		return getDatas()==null?0:getDatas().size();
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}


	@Override
	public Object getItem(int arg0) {
		
		// There is no bounds or null check, so only positions below getCount may be passed.
		return getDatas().get(arg0);
	}


	static class ViewHolder {
		ImageView icon_iv;
		LinearLayout llayout;
		TextView tvMore;
		View allView;
		TextView tvName;
		TextView tvNameNickShort;
		View viewDevider;
	}




	

}
