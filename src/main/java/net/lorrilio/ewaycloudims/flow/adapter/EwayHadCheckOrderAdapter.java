/*
 * Shows a list of check orders held by EWayBaseAdapter and opens an order or complaint screen from
 * each row. getView recycles each row view with a ViewHodler and calls setData on every bind.
 * setData sets a category badge from the order's type code and writes the matching type name back
 * onto the bean. It then picks a status icon from the plan, flow and record flags. It also
 * attaches listeners that start BoxCheckJobMainActivity with the order, or UserComplainFragment
 * for a complaint. Because the bean itself is sent to the detail screen, the type name that
 * setData writes is part of what that screen receives.
 */
package net.lorrilio.ewaycloudims.flow.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.boxcheck.activity.BoxCheckJobMainActivity;
import buiness.check.model.bean.CheckOrderBean;
import buiness.system.activity.CommonFragmentActivity;
import buiness.user.repair.fragment.UserComplainFragment;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

import core.manager.UserManager;

import net.lorrilio.ewaycloudims.R;

public class EwayHadCheckOrderAdapter extends EWayBaseAdapter {
	private FragmentActivity mContext;

	private LayoutInflater mLayoutInflater;

	private SharedPreferences companyid;
	public EwayHadCheckOrderAdapter(FragmentActivity context) {

		this.mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// A null data list counts as zero rows.
		return getDatas() == null ? 0 : getDatas().size();
	}

	@Override
	public Object getItem(int position) {

		// Expects getDatas() to be non-null and position in range; getView casts the result to
		// CheckOrderBean.
		return getDatas().get(position);

	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHodler viewHodler;
		// The first bind of a view inflates it and builds its holder; later binds reuse the holder
		// stored as the tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_check_userorder, null);
			viewHodler = new ViewHodler(convertView);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		// setData runs on every bind, including recycled views, so it resets the header and
		// content visibility and the listeners each time.
		viewHodler.setData((CheckOrderBean) getItem(position),position);
		return convertView;
	}

	/**
	 * Inner class, so its listeners can use mContext from the enclosing adapter.
	 */
	public class ViewHodler {
		private TextView mTvOrder;
		private TextView mTvTime;
		private ImageView mImgFlag;
		private TextView mTvType;
		private TextView tvXiaJi,tvWeiBao;
		private TextView tvComplain;
		private LinearLayout llTop;
		private LinearLayout llindicator;
		private RelativeLayout releft;
		private TextView leftinfo;
		private RelativeLayout reright;
		private TextView rightinfo;
		private ViewPager view_pager;
		private TextView tvdevide;
		private TextView tvTypeMajor;
		private Button    btDay;
		private Button    btWeek;
		private Button    btMonth;
		private RelativeLayout llContent;
		private TextView tvHintDateRange;
		private LinearLayout llDateHeader;
		public ViewHodler(View view) {
			mTvOrder = (TextView) view.findViewById(R.id.tvOrder);
			mTvTime = (TextView) view.findViewById(R.id.tvTime);
			mImgFlag = (ImageView) view.findViewById(R.id.imgFlag);
			tvComplain = (TextView) view.findViewById(R.id.tvComplain);
			mTvType = (TextView) view.findViewById(R.id.tvType);
			tvXiaJi = (TextView) view.findViewById(R.id.tvXiaJi);
			tvWeiBao = (TextView) view.findViewById(R.id.tvWeiBao);
			llTop = (LinearLayout) view.findViewById(R.id.llTop);
			btDay = (Button) view.findViewById(R.id.btDay);
			btMonth = (Button) view.findViewById(R.id.btMonth);
			btWeek = (Button) view.findViewById(R.id.btWeek);
			view_pager = (ViewPager) view.findViewById(R.id.view_pager);
			llindicator = (LinearLayout) view.findViewById(R.id.llindicator);
			releft = (RelativeLayout) view.findViewById(R.id.releft);

			reright = (RelativeLayout) view.findViewById(R.id.reright);
			leftinfo = (TextView) view.findViewById(R.id.leftinfo);
			rightinfo = (TextView) view.findViewById(R.id.rightinfo);
			tvdevide = (TextView) view.findViewById(R.id.tvdevide);
			tvTypeMajor = (TextView) view.findViewById(R.id.tvTypeMajor);
			llContent = (RelativeLayout) view.findViewById(R.id.llContent);
			llDateHeader = (LinearLayout) view.findViewById(R.id.llDateHeader);
			tvHintDateRange = (TextView) view.findViewById(R.id.tvHintDateRange);
		}

		/**
		 * upkeepOrder is final so the click listeners below can capture it; they read its fields
		 * when tapped, not when bound.
		 */
		public void setData(final CheckOrderBean upkeepOrder,final int position) {
			llTop.setVisibility(View.GONE);
			llContent.setVisibility(View.VISIBLE);

			// With no type code the category badge is hidden; otherwise it is made visible before
			// a branch chooses text and background.
			if(upkeepOrder.getTypecode() != null) {
				String strn = upkeepOrder.getTypecode();
				tvTypeMajor.setVisibility(View.VISIBLE);
				// Codes are matched with contains and tested in order from "01" to "09", so the
				// first listed code found anywhere wins. For example "0301" contains "01" and
				// takes this branch, not the "03" one.
				if (strn.contains("01")) {
					// The name is stored on the bean as well as shown, and the bean is later
					// passed whole under "orderDetail".
					upkeepOrder.setTypename("冷链");
					tvTypeMajor.setText("冷链");
					tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_lenglian);
				} else if (strn.contains("02")) {
					tvTypeMajor.setText("电梯");
					upkeepOrder.setTypename("电梯");
					tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_dianti);
				} else if (strn.contains("03")) {
					tvTypeMajor.setText("空调");
					upkeepOrder.setTypename("空调");
					tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_kongtiao);
				} else if (strn.contains("04")) {
					tvTypeMajor.setText("消防");
					upkeepOrder.setTypename("消防");
					tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_xiaofang);
				} else if (strn.contains("05")) {
					tvTypeMajor.setText("弱电");
					upkeepOrder.setTypename("弱电");
					tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_ruodian);
				} else if (strn.contains("06")) {
					tvTypeMajor.setText("电力");
					upkeepOrder.setTypename("电力");
					tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_dianli);
				} else if (strn.contains("07")) {
					tvTypeMajor.setText("厨房");
					upkeepOrder.setTypename("厨房");
					tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_shui);
				} else if (strn.contains("08")) {
					tvTypeMajor.setText("消杀");
					upkeepOrder.setTypename("消杀");
					tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_ruodian);
				}else if (strn.contains("09")) {
					tvTypeMajor.setText("工程");
					upkeepOrder.setTypename("工程");
					tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_ruodian);
				} else {
					tvTypeMajor.setText("null");
					tvTypeMajor.setBackgroundResource(R.drawable.eway_bg_lenglian);
				}
			}else{
				tvTypeMajor.setVisibility(View.GONE);
			}


            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record flag is read at tap time and passed as an int under "jobFlag".
                    int flag = upkeepOrder.getRecordflag();
                    Bundle bundle = new Bundle();
                    bundle.putString("jobid", upkeepOrder.getCheckid());
                    bundle.putString("checkno", upkeepOrder.getCheckno());
                    bundle.putInt("jobFlag", flag);
                    bundle.putString("ewaytasktype", upkeepOrder.getTasktype());
                    bundle.putString("confirmtype", upkeepOrder.getConfirmtype());
                    bundle.putString("canoperOrder", upkeepOrder.getCanoper());
                    if (UserManager.getInstance(mContext).getUserInfo().getUsertype() == 1401){
                        bundle.putString("touserId", upkeepOrder.getEmployeeid());
                    }else {
                        bundle.putString("touserId", upkeepOrder.getGetman());
                    }
                    // putSerializable only accepts a Serializable, so CheckOrderBean must
                    // implement it for this to compile.
                    bundle.putSerializable("orderDetail",upkeepOrder);
                    // Bundle keeps only the last value put under a key, so the group id put here
                    // is what the started activity receives as "touserId".
                    bundle.putString("touserId", upkeepOrder.getGroupid());
                    Intent intent = new Intent(mContext, BoxCheckJobMainActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("isSwipeBack",true);
                    mContext.startActivity(intent);
                }
            });

		    mTvOrder.setText(upkeepOrder.getCheckno());
			mTvType.setText(upkeepOrder.getCyctypename());
			mTvTime.setText(upkeepOrder.getBegindate());
			tvXiaJi.setText(upkeepOrder.getCompanyname());
			tvWeiBao.setText(upkeepOrder.getRepaircompanyname());

           // A plan flag of "1" sets the cancelled icon and skips the flow and record flags
           // entirely.
           if("1".equals(upkeepOrder.getPlanflag())){
			   mImgFlag.setBackgroundResource(R.drawable.eway_state_cancle);
		   }else if("1".equals(upkeepOrder.getPlanflag())){
			   mImgFlag.setBackgroundResource(R.drawable.eway_state_cancle);
		   }else {
               // The flow flag sets an icon first, and a matching record flag then overrides it.
               // For example, a flow flag of "1" with a record flag of 2005 ends on
               // eway_state_icon_2. A record flag not listed here leaves the flow-flag icon in
               // place.
               String flag = upkeepOrder.getFlowflag();
               int recordflag = upkeepOrder.getRecordflag();
               if ("0".equals(flag)) {
                   mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_12);
               } else if ("1".equals(flag)) {
                   mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_11);
               }

               if (recordflag == 2009) {
                   mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_6);


               } else if (recordflag == 2005) {
               	 mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_2);

               } else if (recordflag == 2006) {
               	 mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_3);

               } else if (recordflag == 2007) {
               	 mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_4);

               }else if(recordflag == 2013){
				   mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_yiguqoi);

			   }
           }
			// Opens the complaint screen with the check id and number, tagged with type "check" so
			// the screen knows the kind of order it came from.
			tvComplain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle tempBundle = new Bundle();
					tempBundle.putString("id",upkeepOrder.getCheckid());
					tempBundle.putString("number",upkeepOrder.getCheckno());
					tempBundle.putString("type","check");
					CommonFragmentActivity.startCommonActivity(mContext,
							UserComplainFragment.class, true, tempBundle);
				}
			});

		}

	}



}
