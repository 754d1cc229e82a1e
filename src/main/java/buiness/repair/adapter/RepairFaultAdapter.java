/*
 * Lists fault symptoms, causes or measures with their usage counts. The mode is chosen by mFlag:
 * 1161, 1162 or 1163. Tapping a row stores that item's id in a field and opens one shared
 * HintDialog pre-filled with the row's title. On confirm, the edited text and mTag go back to
 * RepairFaultActivityCash with mFlag as the result code. The server is then told the item was
 * used, the row's count is raised by one, and the whole list is saved as JSON in the "faultSp"
 * preferences under a key for that mode. Finally the activity finishes.
 */
package buiness.repair.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.repair.activity.RepairFaultActivityCash;
import buiness.repair.model.bean.RepairFaultDoMethodBean;
import buiness.repair.model.bean.RepairFaultReasonBean;
import buiness.repair.model.bean.RepairFaultmsgBean;
import buiness.repair.net.RepairHttpApi;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;

import com.alibaba.fastjson.JSON;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import com.ec.asynchttp.log.Log;
import com.ewaycloudapp.R;

import core.manager.UserManager;

/**
 * 故障现象、原因、措施的选择列表
 */
public class RepairFaultAdapter extends EWayBaseAdapter {
	private Context                mContext;//上下文
	private LayoutInflater mLayoutInflater;//布局文件生成器
	/**
	 * Picks the bean type for the rows, the result code, and the preferences key. Any other value
	 * binds no data and sets no click handling.
	 */
	private int                         mFlag;//区别修改哪个界面
	// 声明EditDialog
	public HintDialog mEditDialog;
	/**
	 * Private preferences file that caches each mode's list as JSON.
	 */
	private  SharedPreferences faultSp;
	/**
	 * @param context
	 */
	public RepairFaultAdapter(Context context, int flag,int tag) {
		this.mContext=context;
		mLayoutInflater=LayoutInflater.from(mContext);
		mFlag=flag;
		this.mTag=tag;
		faultSp = mContext.getSharedPreferences("faultSp", Context.MODE_PRIVATE);
	}
	
	@Override
	public int getCount() {
		return getDatas() == null ? 0 : getDatas().size();
	}

	@Override
	public Object getItem(int position) {
		return getDatas().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caller-supplied tag echoed back in the result intent.
	 */
	int mTag=0;
	@Override
	public View getView(final int positiont, View convertView, ViewGroup parent) {
		ViewHodler viewHodler = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.eway_repairfault_adapter, null);
			viewHodler = new ViewHodler(convertView);
			convertView.setTag(viewHodler);	
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		// Each branch casts items to its own bean type, so the data list must match the flag.
		if(mFlag==1161){
			viewHodler.setData((RepairFaultmsgBean) getItem(positiont),positiont);
			final ViewHodler hodler = viewHodler;
			viewHodler.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The id saved on the next line is only read when confirm is pressed, so
					// storing it after opening the dialog is still in time.
					showDialog(hodler.mTvTitle,positiont);
					msgid = ((RepairFaultmsgBean) getItem(positiont)).getMsgid();
				}
			});
		}
		if(mFlag==1162){
			viewHodler.setData2((RepairFaultReasonBean) getItem(positiont),positiont);
			final ViewHodler hodler = viewHodler;
			viewHodler.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog(hodler.mTvTitle,positiont);
					reasonid = ((RepairFaultReasonBean) getItem(positiont)).getReasonid(); 
				}
			});
		}
		if(mFlag==1163){
			viewHodler.setData3((RepairFaultDoMethodBean) getItem(positiont),positiont);
			final ViewHodler hodler = viewHodler;
			viewHodler.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog(hodler.mTvTitle,positiont);
					methodid = ((RepairFaultDoMethodBean) getItem(positiont)).getMethodid(); 
				}
			});
		}
		
		return convertView;
	}
	
	/**
	 * 条目显示数据
	 */
	
	public class ViewHodler {
		private TextView   mTvTitle;//故障标题
		private TextView   mTvCount;//使用率
		private RelativeLayout mRelativeLayout;//标题选项RelativeLayout
		
		public ViewHodler(View view) {
			mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
			mTvCount = (TextView) view.findViewById(R.id.tvCount);
			mRelativeLayout = (RelativeLayout) view.findViewById(R.id.reLayout);
		}
		
		/**
		 * 现象进条目显示数据
		 * @param upkeepOrder
		 * @param position
		 */
		public void setData(RepairFaultmsgBean upkeepOrder,
				int position) {
			mTvTitle.setText(upkeepOrder.getMsg());
			mTvCount.setText(upkeepOrder.getUsetimes());
		}
		/**
		 * 原因条目显示数据
		 * @param upkeepOrder
		 * @param position
		 */
		public void setData2(RepairFaultReasonBean upkeepOrder,
				int position) {
			mTvTitle.setText(upkeepOrder.getReasonmsg());
			mTvCount.setText(upkeepOrder.getUsetimes());
		}
		/**
		 * 措施条目显示数据
		 * @param upkeepOrder
		 * @param position
		 */
		public void setData3(RepairFaultDoMethodBean upkeepOrder,
				int position) {
			mTvTitle.setText(upkeepOrder.getMethodmsg());
			mTvCount.setText(upkeepOrder.getUsetimes());
		}
	}
	
	/**
	 * 点击类型项弹出对话框
	 */
	private void showDialog(final TextView tv,final int position) {
		// Stops a second tap from reopening the dialog while it is visible.
		if (mEditDialog != null) {
			if (!mEditDialog.isShowing()) {
				showEditDialog(tv,position);
			}
		} else {
			showEditDialog(tv,position);
		}
	}

	/**
	 * 保存项目数据布局
	 * 
	 * @param tv
	 * @param position
	 */
	private void showEditDialog(final TextView tv,final int position) {
		// 构造
		if (mEditDialog == null) {
			mEditDialog = new HintDialog(mContext, R.style.HintDialog);
		}
		
		// The dialog is shown first, then switched to edit mode and filled with the tapped row's
		// current title.
		mEditDialog.show();
		// 初始化
		mEditDialog.setEdit();
		mEditDialog.setEditContent(tv.getText().toString());

		// 确定监听
		mEditDialog.setRightOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("unused")
			@Override
			public void onClick(View view) {
				
				// Throws ClassCastException if the adapter was built with any other context.
				RepairFaultActivityCash mrepair = (RepairFaultActivityCash) mContext;
				Intent intent = new Intent();
				intent.putExtra("repairFaultFillResult", mEditDialog.getEdit());
				intent.putExtra("commonTag", mTag);
				// mFlag doubles as the result code, so the caller can tell which list the text
				// came from.
				mrepair.setResult(mFlag, intent);
				mEditDialog.clearEdit();
				Log.e("EWayHttp", "===RepairFaultAdapter==发送setResult+"
						+ mEditDialog.getEdit()
						+ "---到-RepairFaultFillFragment--并存入faultSp本地---");

				if(mFlag==1161){//请求现象 updatefaultmsg
					requestUpdatefaultmsg();//请求现象接口更新使用次数
					// 将使用次数自增1
					String str = ((RepairFaultmsgBean) getItem(position)).getUsetimes();
					// usetimes must be a decimal string: "7" becomes "8". A null or non-numeric
					// value throws here, before the dialog closes or the activity finishes.
					int times = Integer.parseInt(str);
					++times;
					((RepairFaultmsgBean) getItem(position))
							.setUsetimes("" + times);
					// 保存进入本地
					faultSp.edit().putString("apperanceSp", null).commit();
					// Saves the full list, including the raised count, so the next load shows
					// updated usage. Symptoms use key "apperanceSp".
					faultSp.edit().putString("apperanceSp", JSON.toJSONString(getDatas())).commit();
				}
				if(mFlag==1162){//请求原因 updatefaultreason
					requestUpdatefaultreason();
					// 将使用次数自增1
					String str = ((RepairFaultReasonBean) getItem(position)).getUsetimes();
					int times = Integer.parseInt(str);
					++times;
					((RepairFaultReasonBean) getItem(position)).setUsetimes("" + times);
					// 保存进入本地
					faultSp.edit().putString("reasonSp", null).commit();
					// Causes are cached under "reasonSp".
					faultSp.edit().putString("reasonSp", JSON.toJSONString(getDatas())).commit();
				}
				if(mFlag==1163){//请求措施 updatedomethod
					requestUpdatedomethod();
					// 将使用次数自增1
					String str = ((RepairFaultDoMethodBean) getItem(position)).getUsetimes();
					int times = Integer.parseInt(str);
					++times;
					((RepairFaultDoMethodBean) getItem(position)).setUsetimes("" + times);
					// 保存进入本地
					faultSp.edit().putString("manageSp", null).commit();
					// Measures are cached under "manageSp".
					faultSp.edit().putString("manageSp", JSON.toJSONString(getDatas())).commit();
				}
				
				mEditDialog.dismiss();
				// Finishing returns the result set above to the calling screen.
				mrepair.finish();
			}
		});
		
		
		
		//此处点击取消
		mEditDialog.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel clears the text and closes the dialog; no result is sent and counts stay
				// unchanged.
				mEditDialog.clearEdit();
				mEditDialog.dismiss();
			}
		});

	}
	/**
	 * Set by the row tap for the matching mode and read by the request methods below. Each stays
	 * null until a row of that mode is tapped.
	 */
	private String msgid ;
	private  String reasonid ;
	private String methodid ;
	/**
	 * Reads the token and login id from UserManager on every call. getUserInfo() must be non-null
	 * here.
	 */
	private void requestUpdatefaultmsg(){//请求现象接口更新使用次数
		String token = UserManager.getInstance(mContext).getUserToken();
		String loginid = UserManager.getInstance(mContext).getUserInfo().getLoginid();
		RepairHttpApi.requestUpdatefaultmsg(mContext, token, loginid, msgid, null);
	}
	private void requestUpdatefaultreason(){//请求原因接口更新使用次数
		String token = UserManager.getInstance(mContext).getUserToken();
		String loginid = UserManager.getInstance(mContext).getUserInfo().getLoginid();
		RepairHttpApi.requestUpdatefaultreason(mContext, token, loginid, reasonid, null);
	}
	private void requestUpdatedomethod(){//请求措施接口更新使用次数
		String token = UserManager.getInstance(mContext).getUserToken();
		String loginid = UserManager.getInstance(mContext).getUserInfo().getLoginid();
		RepairHttpApi.requestUpdatedomethod(mContext, token, loginid, methodid, null);
	}
}
