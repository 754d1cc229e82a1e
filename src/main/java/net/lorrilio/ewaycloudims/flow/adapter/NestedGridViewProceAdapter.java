/*
 * Shows a flow's participants as grid cells, in modes chosen by `type`: 0 draws approver nodes
 * from `mProcessList` with an arrow before every cell but the first, and 1 and 2 draw copier
 * entries from `mProcessListCopy` without arrows. Each cell shows a head image loaded from
 * `IMS_PHOTO_IP` plus the bean's path. If that path is empty, it shows the last two characters of
 * the name over the placeholder instead. In custom flows (`isUserDefined` 1) and in copier mode 1,
 * the last list entry is drawn as a plus icon that opens the contact picker. Tapping any other
 * head removes that entry from the list passed to the constructor and redraws the grid. In default
 * flows with a non-empty first-approver list, tapping the first head opens a chooser that receives
 * that list as JSON.
 */
package net.lorrilio.ewaycloudims.flow.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.fragmentmainflow.ImsMainFlowContactFragment;
import net.lorrilio.ewaycloudims.flow.bean.FlowCopierBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowNodeBean;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowGetPartsOrNextFragment;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;

/**
 *
 * @Description：流程中的表格适配器
 *
 */
public class NestedGridViewProceAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	/**
	 * Selects the data source and behaviour: 0 for approvers, 1 for editable copiers, 2 for
	 * read-only copiers; any other value gives an empty grid.
	 */
	private int type = -1;
	private List<FlowNodeBean> mProcessList;
	private List<FlowCopierBean> mProcessListCopy;
	private List<FlowNodeBean> mFirstApproverList;
	private FragmentActivity context;
	private String jobId = "";
	private String flowType;
	/**
	 * 1 marks a custom flow whose last approver entry acts as an add button; 0 enables the
	 * first-approver chooser on the first cell.
	 */
	private int isUserDefined;
	private DisplayImageOptions mDisplayImageOptions;

	/**
	 *根据type处理
	 * @param context
	 * @param type 为0：表示 审批人  未为0：表示 抄送人 或 知会人
	 * @param flowType
	 * @param jobId
	 * @param isUserDefined
	 * @param mProcessList
	 * @param mProcessListCopy
	 * @param mFirstApproverList
	 */
	public NestedGridViewProceAdapter(FragmentActivity context, int type,
									  String flowType, String jobId, int isUserDefined,
									  List<FlowNodeBean> mProcessList, List<FlowCopierBean> mProcessListCopy,
									  List<FlowNodeBean> mFirstApproverList) {
		this.type = type;
		this.jobId = jobId;
		this.flowType = flowType;
		this.isUserDefined = isUserDefined;
		this.context = context;
		this.mProcessList = mProcessList;
		this.mProcessListCopy = mProcessListCopy;
		this.mFirstApproverList = mFirstApproverList;
		this.mLayoutInflater = LayoutInflater.from(context);
		// These options are shared by every remote head load: the round head background shows
		// while loading, for an empty URI and on failure, and results are cached in memory and on
		// disk.
		this.mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ims_round_headbg).showImageForEmptyUri(R.drawable.ims_round_headbg)
				.showImageOnFail(R.drawable.ims_round_headbg).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// The list is picked by `type`; a null list counts as zero, so `getView` is never called
		// for it.
		int count = 0;
		if (type == 0) {
			count = (mProcessList != null) ? mProcessList.size() : 0;

		} else if (type == 1 || type == 2) {
			count = (mProcessListCopy != null) ? mProcessListCopy.size() : 0;
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself rather than a bean, so callers of `getItem` receive the
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the cell's views, looked up once per inflated cell and reused when the grid recycles
	 * it.
	 */
	static class ViewHolder {
		TextView tvName;
		ImageView ivPic;
		ImageView ivHead;
		View viewTakePos;
		TextView tvNameNickShort;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHodler = null;
		if (convertView == null) {
			// Inflating with a null parent means the layout root's own layout params are not
			// resolved against the grid.
			convertView = mLayoutInflater.inflate(R.layout.ims_flow_process_chosepep_item, null);
			viewHodler = new ViewHolder();
			viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHodler.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
			viewHodler.ivHead = (ImageView) convertView.findViewById(R.id.ivHead);
			viewHodler.viewTakePos = convertView.findViewById(R.id.viewTakePos);
			viewHodler.tvNameNickShort = (TextView) convertView.findViewById(R.id.tvNameNickShort);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHolder) convertView.getTag();
		}

		// The name is set for every row, including the trailing add entry, which keeps its own
		// name text under the plus icon.
		if (type == 0) {
			String tempname = mProcessList.get(position).getApproverName();
			viewHodler.tvName.setText(tempname);
		} else if (type == 1 || type == 2) {
			String tempname = mProcessListCopy.get(position).getName();
			viewHodler.tvName.setText(tempname);
		}


		if (type == 0) {
			viewHodler.viewTakePos.setVisibility(View.VISIBLE);
			//索引为零 不显示（不需要指针传递图标）
			if (position == 0) {
				viewHodler.ivPic.setVisibility(View.INVISIBLE);
			} else {
				viewHodler.ivPic.setVisibility(View.VISIBLE);
			}

			// Only the last entry of a custom flow becomes the add button; this load passes no
			// options, so no placeholder or caching settings apply.
			if (position == mProcessList.size() - 1 && 1 == isUserDefined) {
				viewHodler.tvNameNickShort.setVisibility(View.GONE);
				String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("ims_process_addpep_plus.png");
				ImageLoader.getInstance().displayImage(imageUrl, viewHodler.ivHead);
			} else {
				//如果没有头像 则显示昵称
				if (!TextUtils.isEmpty(mProcessList.get(position).getHeadImage())) {
					viewHodler.tvNameNickShort.setVisibility(View.GONE);
					//如果有头像
					ImageLoader.getInstance().displayImage(
							ImsCommonHttpSetting.IMS_PHOTO_IP + mProcessList.get(position).getHeadImage(), viewHodler.ivHead, mDisplayImageOptions);
				} else {
					//如果没有头像

					viewHodler.tvNameNickShort.setVisibility(View.VISIBLE);
					// A load is still issued, with the literal text `null` as the path, so a
					// recycled cell's old head is replaced; the options show the round background
					// while loading or on failure.
					ImageLoader.getInstance().displayImage(
							ImsCommonHttpSetting.IMS_PHOTO_IP + "null", viewHodler.ivHead, mDisplayImageOptions);


					//根据名字 个数 显示相应的 内容 //取后两个字符
					String nameTemp = mProcessList.get(position).getApproverName();
					if (!TextUtils.isEmpty(nameTemp)) {
						// Names of one or two characters are shown whole; longer ones keep the
						// last two, e.g. "abcd" has length 4, so substring(2, 4) gives "cd".
						if (nameTemp.length() == 2 || nameTemp.length() == 1) {
							//如果刚好两个 直接显示
							viewHodler.tvNameNickShort.setText(nameTemp);
						} else if (nameTemp.length() > 2) {
							viewHodler.tvNameNickShort.setText(nameTemp.substring(nameTemp.length() - 2, nameTemp.length()));
						}
					} else {
						// Clears the text so a recycled cell does not keep a previous person's
						// short name.
						viewHodler.tvNameNickShort.setText("");
					}
				}
			}

			// Only a tap on position 0 opens the chooser. It passes the whole first-approver list
			// as a JSON string under key `mFirstApproverList`, with the mode
			// `choseFirstApproverList`.
			if (isUserDefined == 0 && mFirstApproverList != null && mFirstApproverList.size() > 0) {
				viewHodler.ivHead.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (position == 0) {
							Bundle bundle = new Bundle();
							bundle.putString("mFirstApproverList", JSON.toJSONString(mFirstApproverList));
							bundle.putString("type", "choseFirstApproverList");
							ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsFlowGetPartsOrNextFragment.class, true, bundle);
						} else {
							LogCatUtil.ewayLog("默认流程点击其他头像位置---");
						}
					}
				});
			} else if (1 == isUserDefined) {
				viewHodler.ivHead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The last entry opens the contact picker with `comfrom` "0" for the
						// custom flow. Any other tap removes that entry using the position
						// captured when the cell was bound.
						if (position == mProcessList.size() - 1) {
							Bundle bundle = new Bundle();
							bundle.putString("comfrom", "0"); //自定义
							ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsMainFlowContactFragment.class, true, bundle);
						} else {
							mProcessList.remove(position);
							// A full rebind is needed after removal because every later cell
							// shifts down one index and must capture its new position.
							NestedGridViewProceAdapter.this.notifyDataSetChanged();
						}
					}
				});
			}
		} else if (type == 1 || type == 2) {
			// Copier cells hide both the spacer and the arrow with `GONE`, so they take no space.
			viewHodler.viewTakePos.setVisibility(View.GONE);
			viewHodler.ivPic.setVisibility(View.GONE);
			// 抄送人的最后一项显示添加按钮
			if (position == mProcessListCopy.size() - 1 && type == 1) {
				viewHodler.tvNameNickShort.setVisibility(View.GONE);
				// Only mode 1 gets the add entry; in mode 2 the last copier is drawn like any
				// other.
				String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("ims_process_addpep_plus.png");
				ImageLoader.getInstance().displayImage(imageUrl, viewHodler.ivHead);// 上面+头像
			} else {
				if (!TextUtils.isEmpty(mProcessListCopy.get(position).getHeadImage())) {
					//如果有头像
					viewHodler.tvNameNickShort.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(
							ImsCommonHttpSetting.IMS_PHOTO_IP + mProcessListCopy.get(position).getHeadImage(),
							viewHodler.ivHead, mDisplayImageOptions);
				} else {
					//如果没有头像
					viewHodler.tvNameNickShort.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(
							ImsCommonHttpSetting.IMS_PHOTO_IP + "null", viewHodler.ivHead, mDisplayImageOptions);

					//根据名字 个数 显示相应的 内容 //取后两个字符
					String nameTemp = mProcessListCopy.get(position).getName();

					if (!TextUtils.isEmpty(nameTemp)) {
						if (nameTemp.length() == 2 || nameTemp.length() == 1) {
							//如果刚好两个 直接显示
							viewHodler.tvNameNickShort.setText(nameTemp);
						} else if (nameTemp.length() > 2) {
							viewHodler.tvNameNickShort.setText(nameTemp.substring(nameTemp.length() - 2, nameTemp.length()));
						}
					} else {
						viewHodler.tvNameNickShort.setText("");
					}

				}
			}

			// 抄送人状态 点击进入人员列表 选择 删除
			if (type == 1) {//抄送人
				viewHodler.ivHead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The last entry opens the contact picker with `comfrom` "1" for copiers;
						// other taps remove that copier and redraw.
						if (position == mProcessListCopy.size() - 1) {

							Bundle bundle = new Bundle();
							bundle.putString("comfrom", "1");//抄送人
							ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsMainFlowContactFragment.class, true, bundle);//点击进入人员列表
						} else {
							mProcessListCopy.remove(position);
							NestedGridViewProceAdapter.this.notifyDataSetChanged();
						}
					}
				});
			} else { // 查看流程 不可删除
				// Clearing the listener also drops any listener left by an earlier binding of a
				// recycled cell.
				viewHodler.ivHead.setOnClickListener(null);
			}
		}
		return convertView;
	}

}
