/*
 * Binds each exam paper row to a recycled list item view and decides where a tap on that row
 * leads. Rows come from the base adapter's getDatas() and are cast to
 * ImsExamListBean.DataBean.RowsBean, and each view's ViewHolder is kept in its tag. On a tap, a
 * question set cached under the login user's id plus the paper id opens the question list screen
 * directly. Without that cache, the paper's date window or its completed status decides between
 * opening the detail screen and showing a toast.
 */
package net.lorrilio.ewaycloudims.work.exam.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import core.forconvert.SysSpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsExamListBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsQuestionBean;
import net.lorrilio.ewaycloudims.work.exam.fragment.ImsExamDetailFragment;
import net.lorrilio.ewaycloudims.work.exam.fragment.ImsExamQuestionListFragment;

public class ImsExamMainListAdapter extends EWayBaseAdapter {


    /**
     * Used to inflate rows, read stored preferences, start screens and show toasts, so it must
     * stay valid while rows can be tapped.
     */
    private Context context;
    private LayoutInflater mLayoutInflater;

    public ImsExamMainListAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw element, and getView casts it to RowsBean, so the data list must hold
        // only that type.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null data list counts as empty, so the list shows no rows instead of failing.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Inflation, scaling and view lookup happen only for new views, and recycled views get
        // their holder back from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_exam_main_item, null);
            // Scaling runs once per created view, so a recycled view is not scaled a second time.
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            mViewHolder.tvPartName = (TextView) convertView.findViewById(R.id.tvPartName);
            mViewHolder.ivImag = (ImageView) convertView.findViewById(R.id.ivImag);
            mViewHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Captured as final so that the click listener below acts on this row's paper.
        final ImsExamListBean.DataBean.RowsBean tempbean = (ImsExamListBean.DataBean.RowsBean) getItem(position);
        //view的赋值
        switch (tempbean.getPaperStatus()) {
            // Status "0", "1" and "2" each set a matching icon and label, and any other value
            // leaves the icon and label as they were.
            case "0":
                //待考试
                mViewHolder.ivImag.setImageResource(R.drawable.ims_daikaoshi);
                mViewHolder.tvState.setText("待考试");

                break;
            case "1":
                //考试中
                mViewHolder.ivImag.setImageResource(R.drawable.ims_kaoshizhong);
                mViewHolder.tvState.setText("考试中");
                break;
            case "2":
                //已完成
                mViewHolder.ivImag.setImageResource(R.drawable.ims_yikaoshi);
                mViewHolder.tvState.setText("已考试");
                break;
        }
        //试卷标题
        String title = tempbean.getTitle();
        mViewHolder.tvName.setText(title);

        // Names of the test objects are joined with a full-width comma, so A, B and C give
        // "A，B，C".
        List<ImsExamListBean.DataBean.RowsBean.TestObjBean> tempListobj = tempbean.getTestObj();
        if (tempListobj != null && tempListobj.size() > 0) {
            String tempobjetstr = "";
            for (int i = 0; i < tempListobj.size(); i++) {

                ImsExamListBean.DataBean.RowsBean.TestObjBean tempTestObj = tempListobj.get(i);
                if (i == 0) {
                    tempobjetstr += tempTestObj.getName();
                } else {
                    tempobjetstr += "，" + tempTestObj.getName();
                }
            }
            mViewHolder.tvPartName.setText(tempobjetstr);
        } else {
            // Clearing the text keeps a recycled view from showing the names of the row it showed
            // before.
            mViewHolder.tvPartName.setText("");
        }

        //发布时间
        mViewHolder.tvDate.setText(tempbean.getPublishDate());


        // A new listener is set on every bind, so a recycled view always opens the paper it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               //本地有缓存的题目时直接进入题目界面
                                               String mPaperId = tempbean.getId();
                                               // The cache key is the login user's id followed by
                                               // the paper id, so "u1" and "p9" give "u1p9". This
                                               // keeps each user's cached questions apart.
                                               final String mCacheKey=SysSpUtil.getImsLoginInfoBean(context).getData().getId()+mPaperId;
                                               String cachejson=SysSpUtil.getEexamQuestionListInfo(context,mCacheKey);
                                               // The JSON is parsed once to check that it yields a
                                               // bean and again to use it, so an empty or
                                               // unparsable cache falls through to the date check.
                                               if(!TextUtils.isEmpty(cachejson)&&JSON.parseObject(cachejson,
                                                       ImsQuestionBean.class)!=null){
                                                   ImsQuestionBean tempImsQuestionBean=JSON.parseObject(cachejson,
                                                           ImsQuestionBean.class);
                                                   Bundle bundleTemp = new Bundle();
                                                   bundleTemp.putString("paperId", mPaperId);
                                                   // The required time comes from the cached question
                                                   // bean, not from the list row.
                                                   bundleTemp.putString("mNeedTime", tempImsQuestionBean.getmNeedTime());
                                                   ImsCommonFragmentBaseActivity.startCommonActivity(context,
                                                           ImsExamQuestionListFragment.class,false,bundleTemp);

                                               }else {
                                                   //考试主页进入考试详情
                                                   boolean canContinue=false;
                                                   String tempBeginDate=tempbean.getBeginDate();
                                                   String tempEndDate=tempbean.getEndDate();
                                                   try{
                                                       // Parsing uses the device's default time zone.
                                                       SimpleDateFormat dateForma=new SimpleDateFormat("yyyy-MM-dd " +
                                                               "HH:mm:ss");
                                                       // The dates are expected as plain "yyyy-MM-dd"
                                                       // strings. Padding them to midnight and 23:59:59
                                                       // makes the window cover both whole days.
                                                       Date begin=dateForma.parse(tempBeginDate+" 00:00:00");
                                                       Date end=dateForma.parse(tempEndDate+" 23:59:59");
                                                       long beginTemplong=begin.getTime();
                                                       long endTemplong=end.getTime();
                                                       long currentlong=System.currentTimeMillis();


                                                       // Both ends are inclusive. A null or unparsable date
                                                       // throws into the empty catch and leaves canContinue
                                                       // false.
                                                       if(beginTemplong<=currentlong&&currentlong<=endTemplong){
                                                           //在考试时间范围内
                                                           canContinue=true;
                                                       }
                                                   }catch (Exception e){

                                                   }
                                                   // A completed paper skips the window entirely, even
                                                   // when the dates failed to parse.
                                                   if("2".equals(tempbean.getPaperStatus())) {
                                                       //如果已经完成考试，就不用判断时间日期直接跳转
                                                       canContinue=true;
                                                   }

                                                   // Only the detail route passes true as the third
                                                   // argument of startCommonActivity.
                                                   if(canContinue){
                                                       Bundle bundle = new Bundle();
                                                       bundle.putString("paperId", tempbean.getId());
                                                       ImsCommonFragmentBaseActivity.startCommonActivity(context,
                                                               ImsExamDetailFragment.class, true, bundle);
                                                   }else{
                                                       //应该弹出不在考试时间并提示可以考试时间段
                                                       Toast.makeText(
                                                               context, "未到考试时间,考试时间为"+tempBeginDate+"到"+tempEndDate+"，请在限定时间内参加考试.",
                                                               Toast.LENGTH_SHORT).show();

                                                   }
                                               }








                                           }
                                       }
        );


        return convertView;
    }

    static class ViewHolder {
        TextView tvState;
        TextView tvDate;
        TextView tvName;
        TextView tvPartName;
        ImageView ivImag;
    }


}
