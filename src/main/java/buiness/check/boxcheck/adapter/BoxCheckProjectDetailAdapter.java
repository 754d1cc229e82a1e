/*
 * Shows one row per box check project with its name and two counts, and opens that project's
 * check-content screen when a row is tapped. On each tap the clicked row's BoxProjectRBean is
 * converted into a CheckDetailViewBean. Each content item is copied field by field, and its JSON
 * text fields are parsed into lists. The converted bean and the adapter's task type and parts id
 * go into a Bundle that launches CommonFragmentActivity hosting BoxCheckContentFragment. The
 * project name is also written to shared preferences before launch.
 */
package buiness.check.boxcheck.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.check.boxcheck.bean.BoxContentRBean;
import buiness.check.boxcheck.bean.BoxProjectRBean;
import buiness.check.boxcheck.fragment.BoxCheckContentFragment;
import buiness.check.model.bean.CheckContentBean;
import buiness.check.model.bean.CheckDetailViewBean;
import buiness.check.model.bean.CheckRecordBean;
import buiness.check.model.bean.CheckResultDetailPhotoBean;
import buiness.check.model.bean.RiskDetailBean;
import buiness.system.activity.CommonFragmentActivity;

import com.alibaba.fastjson.JSON;
import com.ewaycloudapp.R;

import java.util.ArrayList;
import java.util.List;

public class BoxCheckProjectDetailAdapter extends BaseAdapter
{
	private List<BoxProjectRBean> mList;
	private LayoutInflater mLayoutInflater;
	/**
	 * Kept as an Activity because it is handed to CommonFragmentActivity.startCommonActivity to
	 * launch the content screen.
	 */
	private Activity context;
	/**
	 * Passed unchanged into every launch bundle, together with partsid, under "ewaytasktype" and
	 * "checkPartsID".
	 */
	private String tasktype;
	private String partsid;
	
	public BoxCheckProjectDetailAdapter(Activity context,List<BoxProjectRBean> beanList, String tasktype, String partsid)
	{
		this.mList = beanList;
		this.context = context;
		this.mLayoutInflater = LayoutInflater.from(context);
		this.tasktype = tasktype;
		this.partsid  = partsid;
	}
	
	@Override
	public int getCount()
	{
		// A null list counts as empty, so the list shows no rows.
		return mList == null ? 0 : mList.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		// Returns the index, not the bean; code that needs the bean must read mList directly.
		return position;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHodler viewHodler;
		// View-holder pattern: a new row is inflated and its child views are looked up once, then
		// reused rows get them back from the tag.
		if (convertView == null)
		{
			convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_checkdetail, null);
			viewHodler = new ViewHodler();
			viewHodler.mTvContentName = (TextView)convertView.findViewById(R.id.tvContentName);
			viewHodler.mTvContentNum = (TextView)convertView.findViewById(R.id.tvContentNum);
			viewHodler.mTvNum = (TextView)convertView.findViewById(R.id.tvNum);
			viewHodler.mImgLine = (ImageView)convertView.findViewById(R.id.imgLine);
			viewHodler.llcontent = (LinearLayout)convertView.findViewById(R.id.llcontent);
			convertView.setTag(viewHodler);
		}
		else
		{
			viewHodler = (ViewHodler)convertView.getTag();
		}
		viewHodler.mTvContentName.setText(((BoxProjectRBean)mList.get(position)).checkprojectname);
		// Appending "" turns the int count into text; passing an int straight to setText would be
		// taken as a string resource id.
		viewHodler.mTvContentNum.setText(((BoxProjectRBean)mList.get(position)).ccnt + "");
		viewHodler.mTvNum.setText(((BoxProjectRBean)mList.get(position)).localproccnt + "");
		viewHodler.mImgLine.setVisibility(View.VISIBLE);
		viewHodler.mTvNum.setVisibility(View.VISIBLE);
		
		// The listener is set again on every bind, so a recycled row always opens the project at
		// its current position.
		viewHodler.llcontent.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Bundle mbundle = new Bundle();
				mbundle.putLong("BoxProjectBeanId", mList.get(position).id);
				mbundle.putString("ewaytasktype", tasktype);
				mbundle.putString("textTitle", mList.get(position).checkprojectname);
				mbundle.putString("checkPartsID", partsid);
				
				// The name is saved with commit(), which writes synchronously, so it is stored
				// before the content screen starts.
				SharedPreferences sp = context.getApplicationContext().getSharedPreferences("checkprojectnamep", Context.MODE_PRIVATE);
				sp.edit().putString("checkprojectnameposition",mList.get(position).checkprojectname).commit();				
								
					BoxProjectRBean t1 = mList.get(position);
					// Rebuilds the project as the CheckDetailViewBean type that the content
					// fragment receives, carrying over id, name, count and upload flag.
					CheckDetailViewBean t2 = new CheckDetailViewBean();
					t2.setProjectid(t1.projectid); 
					t2.setCheckprojectname(t1.checkprojectname);
					t2.setCcnt(t1.ccnt);
					t2.setHadUp(t1.isHadUp);
					List<CheckContentBean> tcl = new ArrayList<CheckContentBean>();
					for (int i = 0; i < t1.content.size(); i++) {
						BoxContentRBean c1 = t1.content.get(i);
						CheckContentBean c2 = new CheckContentBean();
						
						c2.setCheckdetailid(c1.checkdetailid);
						c2.setCheckid(c1.checkid);
						c2.setDeviceid(c1.deviceid);
						c2.setPartsid(c1.partsid);
						c2.setPositionid(c1.positionid);
						c2.setProjectid(c1.projectid);
						c2.setContentid(c1.contentid);
						c2.setCheckcontentname(c1.checkcontentname);
						c2.setMainflag(c1.mainflag);
						c2.setStandardtype(c1.standardtype);
						c2.setStandardvalue(c1.standardvalue);
						c2.setStartingvalue(c1.startingvalue);
						c2.setEndingvalue(c1.endingvalue);
						c2.setTakephoto(c1.takephoto);
						c2.setDeviceflag(c1.deviceflag);
						c2.setOrderno(c1.orderno);
						c2.setRiskresult(c1.riskresult);
						c2.setCheckresult(c1.checkresult);
						c2.setDoresult(c1.doresult);
						c2.setDescstr(c1.descstr);
						c2.setRemarkphoto(c1.remarkphoto);
						c2.setRemarkphotolocal(c1.remarkphotolocal);
						c2.setUnittype(c1.unittype);
						c2.setRiskjudge(c1.riskjudge);
						c2.setRiskassesstype(c1.riskassesstype);
						c2.setEnabled(c1.enabled);
						// 解析riskdetailjson字符串为集合
						List<RiskDetailBean> riskdetailjsonlist = new ArrayList<RiskDetailBean>();
						String riskjson = c1.riskdetailjson;
						// Risk details arrive as JSON text; the null check keeps an empty list
						// whenever parsing yields nothing.
						List<RiskDetailBean> tempriskdetailjson = JSON.parseArray(riskjson, RiskDetailBean.class);
						if (tempriskdetailjson != null && tempriskdetailjson.size() > 0)
						{
							riskdetailjsonlist.addAll(tempriskdetailjson);
						}
						c2.setRiskdetailjson(riskdetailjsonlist);
						// 解析photojson字符串为集合
						List<CheckResultDetailPhotoBean> photo = new ArrayList<CheckResultDetailPhotoBean>();
						String photojson = c1.photo;
						List<CheckResultDetailPhotoBean> temphoto = JSON.parseArray(photojson, CheckResultDetailPhotoBean.class);
						if (temphoto != null && temphoto.size() > 0) {
							// Only the last parsed photo is kept; for a JSON array of three
							// photos, just the third is passed on.
							photo.add(temphoto.get(temphoto.size() - 1));
						}
						c2.setPhoto(photo);
						tcl.add(c2);
					}
					t2.setContent(tcl);
					List<CheckRecordBean> trl = new ArrayList<CheckRecordBean>();
					// Unlike the content fields, the record text is checked for null and empty
					// before parsing, so an empty record gives an empty list.
					if (t1.record != null && t1.record.length() > 0) {
						List<CheckRecordBean> temprecordlist = JSON.parseArray(t1.record, CheckRecordBean.class);
						if (temprecordlist != null && temprecordlist.size() > 0) {
							trl.addAll(temprecordlist);
						}
					}
					t2.setRecord(trl);
					// The whole converted bean travels as one Serializable under "orderDetail".
					mbundle.putSerializable("orderDetail", t2);
					
					CommonFragmentActivity.startCommonActivity(context, BoxCheckContentFragment.class, false, mbundle);
					
			}
		});
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views so getView does not repeat findViewById on reused rows.
	 */
	static class ViewHodler
	{
		public TextView mTvContentName, mTvContentNum,mTvNum;
		public ImageView mImgLine;
		public LinearLayout llcontent;
	}
}
