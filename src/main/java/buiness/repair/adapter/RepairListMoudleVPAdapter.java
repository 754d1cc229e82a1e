/*
 * Supplies a two-page top filter bar for the repair list, each page inflating the same layout and
 * showing either the first four status buttons with their counts or the last three. Tapping a
 * button writes its filter code under "moudle" in the repair-list filter store, restyles the
 * buttons in that view so only it is highlighted, and posts a refresh event chosen by the user
 * type. When a page is built, the saved code decides which button starts highlighted, so the code
 * each click writes must match the restore branch that reads it back.
 */
package buiness.repair.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import buiness.repair.model.callback.OnEventRepairRefresh;
import buiness.user.repair.model.callback.OnEventRefresh;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;

import common.util.AllCommonSpUtil;

import core.manager.UserManager;

/**
 * Pages are built fresh on each instantiateItem call and are not kept in fields, so the only state
 * shared between pages is what sits in the filter store.
 */
public class RepairListMoudleVPAdapter extends PagerAdapter {

	private Context context;
	/**
	 * Read once at construction; click handlers compare it against 1401 and 1402 to pick the event
	 * posted, and any other value saves the filter but posts nothing.
	 */
	private int userType;
	
	/**
	 * Dereferences the user info right away, so that info must be available when the adapter is
	 * created.
	 */
	public RepairListMoudleVPAdapter(Context mcontext) {
		this.context = mcontext;
		userType=UserManager.getInstance(context).getUserInfo().getUsertype();
		
	}

	@Override
	public int getCount() {// 获取当前菜单view总数
		// Fixed at two pages; instantiateItem treats position 0 as the first page and every
		// nonzero position as the second.
		return 2;
		
		 
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {// 判断显示的是否活动去的对象，view=对象返回true。
		// instantiateItem returns the inflated view itself as the page key, so an identity
		// comparison is enough.
		return view == object;
	}

	/**
	 * Inflates a new copy of the layout for each page, fills and wires only the buttons of that
	 * page's group, hides the other row, restores the saved highlight and attaches the view to the
	 * container.
	 */
	@Override
	public View instantiateItem(ViewGroup container, final int position) {
		// --------加载布局 start----------------
		View views = LayoutInflater.from(context).inflate(
				R.layout.eway_repair_top_module, null);
		// All seven buttons are looked up on both pages because every click handler restyles all
		// of them, including those in the hidden row.
		final Button tvOneMsgValue = (Button) views.findViewById(R.id.tvOneMsgValue);
		final Button tvTwoMsgValue = (Button) views.findViewById(R.id.tvTwoMsgValue);
		final Button tvThreeMsgValue = (Button) views.findViewById(R.id.tvThreeMsgValue);
		final Button tvFourMsgValue = (Button) views.findViewById(R.id.tvFourMsgValue);
		
		final Button tvFiveMsgValue = (Button) views.findViewById(R.id.tvFiveMsgValue);
		final Button tvSixMsgValue = (Button) views.findViewById(R.id.tvSixMsgValue);
		final Button tvSevenMsgValue = (Button) views.findViewById(R.id.tvSevenMsgValue);
		// The branch below makes ll1 visible on page 0 and ll2 on page 1, so each page shows one
		// row.
		final LinearLayout ll1= (LinearLayout) views.findViewById(R.id.ll1);
		final LinearLayout ll2= (LinearLayout) views.findViewById(R.id.ll2);
		//------加载布局 end----------------
		
		
		//-------加载初始数据 start-----------------
		if(position==0){
			
			// Counts are whatever strings were last saved under these keys and are read only while
			// the page is built, so a newer count appears only after the pager instantiates the
			// page again.
			tvOneMsgValue.setText(AllCommonSpUtil.getRepairListFilterInfo(context, "dwxcount"));
			tvTwoMsgValue.setText(AllCommonSpUtil.getRepairListFilterInfo(context, "wxzcount"));
			tvThreeMsgValue.setText(AllCommonSpUtil.getRepairListFilterInfo(context, "dqrcount"));
			tvFourMsgValue.setText(AllCommonSpUtil.getRepairListFilterInfo(context, "cdzcount"));
			
			//------第一行按钮 点击事件  start---------------------
			
			/**
			 * 待维修
			 */
			tvOneMsgValue.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The code is stored before the refresh event is posted, so anything reading
					// the store while handling the event sees the new filter.
					AllCommonSpUtil.saveRepairListFilterInfo(context, "moudle", "1");
					// Selected style is the pressed background with #FFFFFF text; the other six
					// buttons get the normal background with #398DEE text.
					tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvOneMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
					
					// These resets touch only buttons inflated in this page's view; the other
					// page's copy shows the new code when it is next instantiated and runs the
					// restore block below.
					tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvTwoMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvThreeMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvFourMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvFiveMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvSixMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvSevenMsgValue.setTextColor(Color.parseColor("#398DEE"));
					// 1401 posts OnEventRepairRefresh and 1402 posts OnEventRefresh; for any other
					// user type the filter changes but no refresh is requested.
					if(1401==userType){
					    ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
					}else if(1402==userType){
						ManagedEventBus.getInstance().post(new OnEventRefresh());	
					}
				}
			});
			/**
			 * 维修中
			 */
			tvTwoMsgValue.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Code 2 for the second button; each handler differs only in the code it saves
					// and which button it highlights.
					AllCommonSpUtil.saveRepairListFilterInfo(context, "moudle", "2");
					tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvTwoMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
					
					tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvOneMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvThreeMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvFourMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvFiveMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvSixMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvSevenMsgValue.setTextColor(Color.parseColor("#398DEE"));
					
					if(1401==userType){
						 ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
					}else if(1402==userType){
					    ManagedEventBus.getInstance().post(new OnEventRefresh());
				}
			      }
		   });
			
			tvThreeMsgValue.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The third button saves code 5, not 3, and the fourth saves 6, because codes
					// 3 and 4 belong to the fifth and sixth buttons on page 1; the numbering
					// follows the stored filter values, not button order.
					AllCommonSpUtil.saveRepairListFilterInfo(context, "moudle", "5");
					tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvThreeMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
					
					tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvOneMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvTwoMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvFourMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvFiveMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvSixMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvSevenMsgValue.setTextColor(Color.parseColor("#398DEE"));
					
					if(1401==userType){
					    ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
					}else if(1402==userType){
				       ManagedEventBus.getInstance().post(new OnEventRefresh());
			     }
				}
			});
			
			tvFourMsgValue.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Code 6 for the fourth button, matched by the 6 branch of the restore block.
					AllCommonSpUtil.saveRepairListFilterInfo(context, "moudle", "6");
					tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvFourMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
					
					tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvOneMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvTwoMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvThreeMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvFiveMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvSixMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvSevenMsgValue.setTextColor(Color.parseColor("#398DEE"));
					if(1401==userType){
					    ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
					}else if(1402==userType){
					    ManagedEventBus.getInstance().post(new OnEventRefresh());
					
					
					}
				}
			});
			
			
			// Page 0 shows only the first row; the second row's buttons stay in the view with no
			// counts or listeners set here.
			ll1.setVisibility(View.VISIBLE);
			ll2.setVisibility(View.GONE);

		}else {
			
			// Page 1 fills only the last three counts; the first four buttons keep their inflated
			// text and get no listeners.
			tvFiveMsgValue.setText(AllCommonSpUtil.getRepairListFilterInfo(context, "ywxcount"));
			tvSixMsgValue.setText(AllCommonSpUtil.getRepairListFilterInfo(context, "ycdcount"));
			tvSevenMsgValue.setText(AllCommonSpUtil.getRepairListFilterInfo(context, "allcount"));
			 //------第二行按钮 点击事件  start---------------------
			//已完成
			tvFiveMsgValue.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Code 3 for the fifth button, matched by the 3 branch of the restore block.
					AllCommonSpUtil.saveRepairListFilterInfo(context, "moudle", "3");
					tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvFiveMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
					
					tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvOneMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvTwoMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvThreeMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvFourMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvSixMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvSevenMsgValue.setTextColor(Color.parseColor("#398DEE"));
					
					if(1401==userType){
						ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
						
					}else if(1402==userType){
					   ManagedEventBus.getInstance().post(new OnEventRefresh());}
				}
			});
			//已撤单
			tvSixMsgValue.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Code 4 for the sixth button, matched by the 4 branch of the restore block.
					AllCommonSpUtil.saveRepairListFilterInfo(context, "moudle", "4");
					tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvSixMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
					
					tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvOneMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvTwoMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvThreeMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvFourMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvFiveMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvSevenMsgValue.setTextColor(Color.parseColor("#398DEE"));
					
					if(1401==userType){
						ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
						
					}else if(1402==userType){
					   ManagedEventBus.getInstance().post(new OnEventRefresh());}	
				}
			});
			
			//All
			tvSevenMsgValue.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Code 0 is saved for the seventh button and is restored by the last branch
					// below.
					AllCommonSpUtil.saveRepairListFilterInfo(context, "moudle", "0");
					tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvSevenMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
					
					tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvOneMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvTwoMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvThreeMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvFourMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvFiveMsgValue.setTextColor(Color.parseColor("#398DEE"));
					tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
					tvSixMsgValue.setTextColor(Color.parseColor("#398DEE"));
					if(1401==userType){
						ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
						
					}else if(1402==userType){
					    ManagedEventBus.getInstance().post(new OnEventRefresh());}
				}
			});
			
			
				// Page 1 shows only the second row.
				ll1.setVisibility(View.GONE);
				ll2.setVisibility(View.VISIBLE);

		
		}
				//-------加载初始数据 end-----------------
				
				//判断选中
				LogCatUtil.ewayLog("==================3=================");
				// Restores the highlight from the stored code; a null, missing or unrecognized
				// value leaves every button as inflated. The check runs on both pages, so a code
				// for a button in the hidden row, such as 3 on page 0, has no visible effect.
				String	moudletemp=AllCommonSpUtil.getRepairListFilterInfo(context, "moudle");
				if("1".equals(moudletemp)){
					tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvOneMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
					
				}else if("2".equals(moudletemp)){
					tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvTwoMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
					
				}else if("5".equals(moudletemp)){
					tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvThreeMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
					
				}else if("6".equals(moudletemp)){
					tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvFourMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
			
					
				}else if("3".equals(moudletemp)){
								
					tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvFiveMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
				
					
				}else if("4".equals(moudletemp)){
											
					tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvSixMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
								
							
					}else if("0".equals(moudletemp)){
												
					tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
					tvSevenMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
									
								
				}
		
		
			// The pager gets this same object back in isViewFromObject and destroyItem.
			container.addView(views);
			return views;
		
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem added; if the page is shown again it is rebuilt
		// from scratch, including counts and highlight.
		container.removeView((View) object);
	}
}
