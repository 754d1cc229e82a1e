/*
 * Backs an expandable contact list with a fixed shape of ten groups of three children each, with
 * no data items behind them. Group and child rows are inflated once, scaled for the screen, and
 * reused through view holders kept in each view's tag. Group rows only set their arrow indicator,
 * and child rows are returned as inflated. The type string passed to the constructor is stored,
 * but no method here reads it.
 */
package net.lorrilio.ewaycloudims.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

public class ImsContactAdapter extends BaseExpandableListAdapter {
	/**
	 * Used only to look up the layout inflater service in the constructor.
	 */
	private Context context;
	private String type;
	private LayoutInflater mLayoutInflater;

	public ImsContactAdapter(Context context, String type) {
		this.context = context;
		this.type = type;
		// Fetched once so every getGroupView and getChildView call reuses the same inflater.
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Builds or reuses a group row and sets its arrow from the group's position and expanded
	 * state.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolderParent mViewHolder;
		// A null convertView means there is no recycled row, so the layout is inflated and the
		// holder is built and stored in the tag. Otherwise the holder is read back from the tag
		// and no findViewById calls are made.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.ims_contact_group,
					null);
			// Scaling runs only on fresh inflation, so a recycled row is never scaled twice.
			SupportMultipleScreensUtil.scale(convertView);
			
			mViewHolder = new ViewHolderParent();
			mViewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tvName);
			mViewHolder.ivIndicator = (ImageView) convertView
					.findViewById(R.id.ivIndicator);
			mViewHolder.llayout = (LinearLayout) convertView
					.findViewById(R.id.llayout);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolderParent) convertView.getTag();
		}
		// Groups 0 and 1 hide the arrow, while groups 2 to 9 show it. Visibility is set on every
		// call because a recycled row may come from either kind of group.
		if (groupPosition == 0 ||groupPosition == 1) {
			mViewHolder.ivIndicator.setVisibility(View.GONE);
		} else {
			mViewHolder.ivIndicator.setVisibility(View.VISIBLE);
		}
		// The image is set even when the arrow is hidden, so a row that is reused for a later
		// group already has the right direction.
		if (isExpanded) {
			mViewHolder.ivIndicator.setImageResource(R.drawable.ims_arrow_up_mini);
		} else {
			mViewHolder.ivIndicator.setImageResource(R.drawable.ims_arrow_down_mini);
		}
		return convertView;
	}

	/**
	 * Reuses the holder-and-tag pattern of getGroupView, but binds no content into the child row.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolderChild mViewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.ims_contact_child,
					null);
			SupportMultipleScreensUtil.scale(convertView);
			
			mViewHolder = new ViewHolderChild();

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolderChild) convertView.getTag();
		}
		return convertView;
	}

	/**
	 * The expandable list asks for exactly ten groups and three children in each, whatever the
	 * type string is.
	 */
	@Override
	public int getGroupCount() {
		return 10;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 3;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	/**
	 * Ids are the positions themselves, so group ids run from 0 to 9 and child ids from 0 to 2.
	 * Child ids repeat across groups.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	static class ViewHolderChild {
		TextView tvNote;
		TextView tvTakePhoto;
		TextView tvTakeOrder;
	}

	static class ViewHolderParent {
		LinearLayout llayout;
		TextView tvName;
		ImageView ivIndicator;
	}
}
