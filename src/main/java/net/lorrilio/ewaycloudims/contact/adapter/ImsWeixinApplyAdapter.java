/*
 * Shows WeChat contact applications as rows with a round head image, a name, department text and a
 * status button. Each row's checkFlag picks the status look: 0 gives a highlighted accept button,
 * and 1 or 2 give a grey finished label. Each of those three states opens the same
 * accept-or-reject fragment on tap and passes the row's data as JSON under the key databean. Head
 * images load through Universal Image Loader, using placeholder, cache and rounded-display options
 * built once in the constructor. When a row has no image URL, a short text taken from the name is
 * shown instead.
 */
package net.lorrilio.ewaycloudims.contact.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.bean.ImsWeChatApplyListBean;
import net.lorrilio.ewaycloudims.contact.fragment.ImsWinXinApplyOkorNotFragment;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

/**
 * 描述：微信通讯录申请列表的adapter
 */
public class ImsWeixinApplyAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The constructor replaces this list with the caller's list, so getCount reads the caller's
	 * list directly.
	 */
	private List<ImsWeChatApplyListBean.DataBean> mList = new ArrayList<ImsWeChatApplyListBean.DataBean>();
	private LayoutInflater mInflater;
	// imageloader展示图片显示的选项
	private DisplayImageOptions mDisplayImageOptions;

	public ImsWeixinApplyAdapter(Context context, List<ImsWeChatApplyListBean.DataBean> mList) {
		this.context = context;
		this.mList = mList;
		this.mInflater = LayoutInflater.from(context);
		// The same placeholder is used while loading, for an empty URL and on failure. Memory and
		// disk caching avoid reloading on scroll, EXIF orientation is respected, and a corner
		// radius of 180 pixels rounds the shown image.
		this.mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ims_round_headbg)
				.showImageForEmptyUri(R.drawable.ims_round_headbg)
				.showImageOnFail(R.drawable.ims_round_headbg)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(180))
				.build();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Fresh rows are inflated, scaled for the screen and given a holder in their tag. Recycled
		// rows reuse the tag, so binding below must set every field again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ims_weixin_applylist_item,
					parent, false);
			SupportMultipleScreensUtil.scale(convertView);
			
			viewHolder = new ViewHolder();
			viewHolder.icon_iv = (ImageView) convertView
					.findViewById(R.id.icon_iv); 
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvPostion = (TextView) convertView
					.findViewById(R.id.tvPostion);
			viewHolder.tvState = (TextView) convertView
					.findViewById(R.id.tvState);
			viewHolder.tvNameNickShort = (TextView) convertView
					.findViewById(R.id.tvNameNickShort);
			viewHolder.llayout = (LinearLayout) convertView
					.findViewById(R.id.llayout);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//为tvName赋值
		String nameTemp = mList.get(position).getWxInfo().getName();
		viewHolder.tvName.setText(nameTemp);
		
		//checkflag为0是待处理，为1是已通过，为2是已拒绝
		int checkflag = mList.get(position).getCheckFlag();
		//设置tvState的文字
		if(checkflag==0){
			// The pending state gets the highlighted background with white text. The two done
			// states share the other background and a grey text colour.
			viewHolder.tvState.setBackgroundResource(R.drawable.ims_weixin_apply_btbg1);
			viewHolder.tvState.setText("接受");
			viewHolder.tvState.setTextColor(Color.parseColor("#ffffff"));
			// The listener is set on every bind and captures the current position, so a recycled
			// row opens the item it now shows.
			viewHolder.llayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The item is passed as a JSON string in the Bundle, so the fragment must
                    // parse it back into its bean.
                    bundle.putString("databean", JSON.toJSONString(mList.get(position)));
                    // The true argument and the bundle go to the shared fragment host activity,
                    // which shows ImsWinXinApplyOkorNotFragment.
                    ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsWinXinApplyOkorNotFragment.class, true, bundle);
                }
            });
		}else if(checkflag==1){
			viewHolder.tvState.setBackgroundResource(R.drawable.ims_weixin_apply_btbg2);
			viewHolder.tvState.setText("已通过");
			viewHolder.tvState.setTextColor(Color.parseColor("#999999"));
			viewHolder.llayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("databean", JSON.toJSONString(mList.get(position)));
                    ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsWinXinApplyOkorNotFragment.class, true, bundle);
                }
            });
		}else if(checkflag==2){
			viewHolder.tvState.setBackgroundResource(R.drawable.ims_weixin_apply_btbg2);
			viewHolder.tvState.setText("已拒绝");
			viewHolder.tvState.setTextColor(Color.parseColor("#999999"));
			viewHolder.llayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("databean", JSON.toJSONString(mList.get(position)));
                    ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsWinXinApplyOkorNotFragment.class, true, bundle);
                }
            });
		}
		
		//头像显示
		String photourl = mList.get(position).getWxInfo().getHeadImg();
		// tvNameNickShort shows initials only when there is no head image URL. When no URL is
		// given, icon_iv shows the empty-URI placeholder.
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The image is requested even for an empty URL, so the empty-URI placeholder fills the
		// icon. The text below then decides whether a name fragment appears over it.
		imageLoader.displayImage(photourl, viewHolder.icon_iv, mDisplayImageOptions);
		// When there is an image, the short-name text is cleared so text from a recycled row does
		// not sit over the picture.
		if (!TextUtils.isEmpty(photourl)) {
			viewHolder.tvNameNickShort.setText("");
		} else if (!TextUtils.isEmpty(nameTemp)) {
			//无头像时显示名字的后两个字
			if (nameTemp.length() == 2 || nameTemp.length() == 1) {
				// Names of one or two characters are shown in full. For example, a 2-character
				// name is shown as is.
				viewHolder.tvNameNickShort.setText(nameTemp);
			} else if(nameTemp.length() > 2){
				// Longer names keep their last two characters. For example, "abcd" with length 4
				// gives substring(2, 4), which is "cd".
				viewHolder.tvNameNickShort.setText(nameTemp.substring(nameTemp.length()-2, nameTemp.length()));
			}
		} else {
			// With neither an image URL nor a name, the text is cleared so the placeholder image
			// shows alone.
			viewHolder.tvNameNickShort.setText("");
		}
		//为postion赋值
		viewHolder.tvPostion.setText(mList.get(position).getWxInfo().getDeptDesc());
		return convertView;
	}

	static class ViewHolder {
		LinearLayout llayout;
		TextView tvName;
		ImageView icon_iv;
		TextView tvPostion;
		TextView tvState;
		TextView tvNameNickShort;
	}

}
