/*
 * Lists contacts by name and optional job position, with an optional check mark on each row driven
 * by a set of chosen positions. When flag is 1, tapping a row clears the set, adds that row's
 * position and redraws, so a tap leaves only that row marked. When flag is 0, the check image is
 * hidden and no click listener is attached. Callers can read the set through the getter or replace
 * it through the setter, and replacing it triggers a redraw.
 */
package net.lorrilio.ewaycloudims.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.bean.ImsUserContactBean;

public class ImsMemberListAdapter extends BaseAdapter {
	private List<ImsUserContactBean.DataBean.GroupsBean.ContactersBean> tempListContactbean;
	private LayoutInflater mInflater;
	private Context mContext;
	private int flag;// 0：不显示勾，1：显示勾
	/**
	 * Holds list positions, not contact objects, so the marks stay tied to positions if the list
	 * contents change.
	 */
	private Set<Integer> mChosePosition = new HashSet<Integer>();

	public ImsMemberListAdapter(Context context, int flag,
			List<ImsUserContactBean.DataBean.GroupsBean.ContactersBean> tempListContactbean) {
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.flag = flag;
		this.tempListContactbean = tempListContactbean;
	}

	/**
	 * Returns the live set, so changes a caller makes show up at the next redraw without a notify
	 * call.
	 */
	public Set<Integer> getmChosePosition() {
		return mChosePosition;
	}

	/**
	 * Replaces the set and redraws at once, so the check icons follow the new selection.
	 */
	public void setmChosePosition(Set<Integer> mChosePosition) {
		this.mChosePosition = mChosePosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
		return tempListContactbean == null ? 0 : tempListContactbean.size();
	}

	@Override
	public Object getItem(int position) {
		return tempListContactbean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// With no recycled view, the row layout is inflated into the parent without attaching it,
		// and its holder is stored in the tag. Otherwise the holder comes from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ims_recently_contact_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.relayout = (RelativeLayout) convertView
					.findViewById(R.id.relayout);
			viewHolder.ivCheck = (ImageView) convertView
					.findViewById(R.id.ivCheck);
			// 岗位信息
			viewHolder.tv_position = (TextView) convertView
					.findViewById(R.id.tv_position);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 单选：点击后只保留当前项
		if (flag == 1) {
			// The listener captures this call's position. Because it is set again on every bind, a
			// recycled row always selects the position it currently shows. For example, tapping
			// row 3 turns the set into {3}, and the redraw marks only row 3.
			viewHolder.relayout.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mChosePosition.clear();
                            mChosePosition.add(position);
                            notifyDataSetChanged();
                        }
                    });
		}
		viewHolder.tv_name.setText(tempListContactbean.get(position).getName());
		// An empty or null position hides the field. Setting visibility on both branches keeps a
		// recycled row from showing the previous contact's position.
		if (!TextUtils.isEmpty(tempListContactbean.get(position).getPosition())) {
			viewHolder.tv_position.setText(tempListContactbean.get(position)
					.getPosition());
			viewHolder.tv_position.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_position.setVisibility(View.GONE);
		}
		// The check image is chosen from the set before the visibility check. Flag 0 then hides it
		// whatever its state.
		if (mChosePosition.contains(position)) {
			viewHolder.ivCheck.setImageResource(R.drawable.ims_yixuanze);
		} else {
			viewHolder.ivCheck.setImageResource(R.drawable.ims_weixuanze);
		}
		if (flag == 0) {
			viewHolder.ivCheck.setVisibility(View.GONE);
		} else {
			viewHolder.ivCheck.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	static class ViewHolder {
		RelativeLayout relayout;
		TextView tv_name;
		ImageView ivCheck;
		TextView tv_position;
	}

}
