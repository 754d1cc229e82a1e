/*
 * Binds contacts in an indexed, letter-grouped RecyclerView. Title rows show the index label, and
 * content rows show the nick, an optional position and a check icon. A single chosen contact is
 * held in mEntity, and setEntity stores it and redraws every row. During binding, a row shows as
 * selected only when both its id and its nick equal the chosen contact's. The flag string decides
 * whether the check icon is visible, and each contact's repairman marker picks the colour of the
 * name.
 */
package net.lorrilio.ewaycloudims.contact.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.yokeyword.indexablerv.IndexableAdapter;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.bean.UserEntity;

public class ImsRecentlyContactAdapter extends IndexableAdapter<UserEntity> {
	private LayoutInflater mInflater;
	/**
	 * The chosen contact, or null when nothing is chosen. While it is null, every row shows the
	 * unchosen icon.
	 */
	private UserEntity mEntity = null;
	private String flag = null;// flag=0,不显示勾选；flag=1，显示勾选。
	private Context context;

	public ImsRecentlyContactAdapter(Context context, String flag) {
		this.mInflater = LayoutInflater.from(context);
		this.flag = flag;
		this.context = context;
	}

	/**
	 * Title rows use their own layout and holder. The indexable adapter calls this for section
	 * headers, and onCreateContentViewHolder for contact rows.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
		View view = mInflater.inflate(R.layout.item_index_contact, parent,
				false);
		return new IndexVH(view);
	}

	public UserEntity getEntity() {
		return mEntity;
	}

	/**
	 * Redraws the whole list so the old and new chosen rows both update.
	 */
	public void setEntity(UserEntity entity) {
		this.mEntity = entity;
		this.notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
		View view = mInflater.inflate(R.layout.ims_recently_contact_item,
				parent, false);
		return new ContentVH(view);
	}

	@Override
	public void onBindTitleViewHolder(RecyclerView.ViewHolder holder,
			String indexTitle) {
		IndexVH vh = (IndexVH) holder;
		vh.tv.setText(indexTitle);
	}

	@Override
	public void onBindContentViewHolder(RecyclerView.ViewHolder holder,
			UserEntity entity) {
		ContentVH vh = (ContentVH) holder;
		vh.tvName.setText(entity.getNick());
		//显示职位
		if(!TextUtils.isEmpty(entity.getPosition())){
			vh.tvPosition.setText(entity.getPosition());
			vh.tvPosition.setVisibility(View.VISIBLE);
		}else{
			vh.tvPosition.setVisibility(View.GONE);
		}
		vh.ivCheck.setImageResource(R.drawable.ims_yixuanze);
		// Only "0" hides the icon and only "1" shows it. Any other value leaves the visibility the
		// holder already had.
		if ("0".equals(flag)) {
			vh.ivCheck.setVisibility(View.GONE);
		} else if ("1".equals(flag)) {
			vh.ivCheck.setVisibility(View.VISIBLE);
		}
		// Only an isRepairman value of exactly "1" gets the default text colour. Null or any other
		// value shows the name in light grey.
		if(!"1".equals(entity.getIsRepairman())){
			vh.tvName.setTextColor(context.getResources().getColor(R.color.ims_gray_light));
		}else{
			vh.tvName.setTextColor(context.getResources().getColor(R.color.defaulttextcolor));
		}
		if (mEntity != null) {
			String chosedEid = mEntity.getId();//已选人的userid
			String chosedEname = mEntity.getNick();//已选人的username
			String nowid = entity.getId();
			String nowName = entity.getNick();
			// Matching needs both id and nick, so two entries with the same id but different nicks
			// are not both marked.
			if(chosedEid.equals(nowid) && chosedEname.equals(nowName)){
				//显示选中
				vh.ivCheck.setImageResource(R.drawable.ims_yixuanze);
			}else{
				vh.ivCheck.setImageResource(R.drawable.ims_weixuanze);
			}
		} else {
			vh.ivCheck.setImageResource(R.drawable.ims_weixuanze);
		}
	}

	/**
	 * Looks up the content row's views once, when the holder is created, so binding only sets
	 * values.
	 */
	private class ContentVH extends RecyclerView.ViewHolder {
		TextView tvName;
		TextView tvPosition;
		ImageView ivCheck;

		public ContentVH(View itemView) {
			super(itemView);
			tvName = (TextView) itemView.findViewById(R.id.tv_name);
			tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
			ivCheck = (ImageView) itemView.findViewById(R.id.ivCheck);
		}
	}

	private class IndexVH extends RecyclerView.ViewHolder {
		TextView tv;

		public IndexVH(View itemView) {
			super(itemView);
			tv = (TextView) itemView.findViewById(R.id.tv_index);
		}
	}
}
