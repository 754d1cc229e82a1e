/*
 * Renders a vertical timeline of process steps from DynamicQueryBean items held by
 * EWayBaseAdapter. Each row shows the step name and end date. The first row is drawn green with a
 * different dot, and the connecting line is hidden on row mNum - 1, where mNum comes from setNum.
 * Private helpers build a blue-highlighted text span and open the phone dialer.
 */
package buiness.repair.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.repair.model.bean.DynamicQueryBean;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import com.ewaycloudapp.R;

public class DynamicQueryAdapter extends EWayBaseAdapter {
	private Context                mContext;//上下文
	private LayoutInflater mLayoutInflater;//布局文件生成器
	/**
	 * Row count used to find the last row. At 0 the check position == -1 never matches, so every
	 * row shows its line until setNum gets a positive value.
	 */
	private  int mNum =0;
	public DynamicQueryAdapter(Context context) {
		this.mContext=context;
		mLayoutInflater=LayoutInflater.from(mContext);
			
	}

	@Override
	public int getCount() {
		return getDatas() == null ? 0 : getDatas().size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this assumes getDatas() is non-null.
		return getDatas().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Zero or negative values are ignored and the previous count is kept.
	 */
	public void setNum(int num){
		if(num>0){
			mNum = num;	
		}
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_repair_dynamicquery_eway, null);
			viewHodler = new ViewHodler(convertView);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		// The data list must hold DynamicQueryBean items or this cast throws.
		viewHodler.setData((DynamicQueryBean) getItem(position),position);
		return convertView;
	}
	
	public class ViewHodler {
		private TextView   mTvOne;
		private TextView   mTvTwo;
		private TextView   mTvThree;
		private TextView   mTvFour;
		private TextView   mTvTime;
		private ImageView mImgPoint;
		private ImageView   mImgLine;
		private RelativeLayout rltext;
		
		public ViewHodler(View view) {
			mImgPoint = (ImageView) view.findViewById(R.id.imgPoint);
			mImgLine = (ImageView) view.findViewById(R.id.imgLine);
			mTvOne = (TextView) view.findViewById(R.id.tvOne);
			mTvTime = (TextView) view.findViewById(R.id.tvTime);
			rltext = (RelativeLayout) view.findViewById(R.id.rltext);
		}
		
		public void setData(DynamicQueryBean dynamicQueryBean,int position) {
			// With mNum 5, row 4 hides the line below its dot, so the timeline ends there.
			if(position==mNum - 1){
				mImgLine.setVisibility(View.INVISIBLE);
			}else{
				mImgLine.setVisibility(View.VISIBLE);
			}
			final String telphone =  dynamicQueryBean.getDomantel();
			final String mname =  dynamicQueryBean.getStepname();
			final String time =  dynamicQueryBean.getEnddate();
			dynamicQueryBean.getDomanname();
			
			mTvTime.setText(time);
			mTvOne.setText(mname);
			
			// The listener is cleared when there is no phone number so a recycled row doesn't keep
			// the previous row's listener.
			if(!TextUtils.isEmpty(telphone)){
				mTvOne.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
					}
				});
			}else{
				mTvOne.setOnClickListener(null);
			}
			
			// Row 0 is the latest step and is highlighted. The else branch resets colours for
			// recycled views.
			if(position==0){//流程顶置
				mTvOne.setTextColor(Color.parseColor("#43BB66"));
				mTvTime.setTextColor(Color.parseColor("#43BB66"));
				mImgPoint.setBackgroundResource(R.drawable.eway_query_step_circle2);	
			}else{
				mTvOne.setTextColor(Color.parseColor("#000000"));
				mTvTime.setTextColor(Color.parseColor("#000000"));
				mImgPoint.setBackgroundResource(R.drawable.eway_query_step_circle);
			}
		}
		
		
		/**
		 * Colours the first occurrence of mname and the last occurrence of phone blue. For detail
		 * "Li 123", mname "Li" and phone "123", the spans cover 0–2 and 3–6. If a part is missing,
		 * indexOf returns -1, setSpan throws, and the catch returns the text with whatever spans
		 * were already set.
		 */
		private SpannableStringBuilder getText(String detail ,String mname ,String phone){
			int[] pos=new int[2];
			pos[0] = detail.indexOf(mname);
			
			if(phone!=null){
				pos[1] = detail.lastIndexOf(phone);
			}
			
			
			SpannableStringBuilder style=new SpannableStringBuilder(detail);
			try{
				style.setSpan(new ForegroundColorSpan(Color.rgb(57,141,238)), pos[0], pos[0]+mname.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//标记颜色
				if(phone!=null){
					style.setSpan(new ForegroundColorSpan(Color.rgb(57,141,238)), pos[1], pos[1]+phone.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				
				
			}catch(Exception e){
				
			}
			
			return style;
		
		}
		
	}

	
	
	/**
	 * Opens the dialer pre-filled with the number, without placing the call. A null or empty
	 * number shows a toast instead. FLAG_ACTIVITY_NEW_TASK lets this start from a context that may
	 * not be an Activity.
	 */
	private void telPhone(String phoneNum){
		
		if(phoneNum==null||phoneNum.equals("")){
			Toast.makeText(mContext, "获取号码失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
	
	
	
}
