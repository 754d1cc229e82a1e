/*
 * Renders one multiple-choice exam question as a titled list of CheckBoxes and keeps the option
 * records of an ImsQuestionBean info object in step with the user's ticks. initView, run from the
 * constructor, seeds a shared set of chosen sort numbers from options already marked checked. Each
 * box's listener then updates that set and the option's checked flag, derives the question's done
 * flag from whether the set is empty, and posts an ImsQuestionStateEvent on ManagedEventBus.
 * getmChosedsortNo reads the answer back from the option records, not from the boxes.
 */
package net.lorrilio.ewaycloudims.work.exam.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsQuestionBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsQuestionStateEvent;

public class ExamMultiQuestionView extends LinearLayout{
    private  String mQuestionId;
    /**
     * A scratch buffer that is rebuilt on every getmChosedsortNo call and is only read inside that
     * method.
     */
    private  String mChosedsortNo;
    private Context mContext;
    private TextView mTvTittle;
    private LinearLayout mllOption;
    private ImsQuestionBean.DataBean.DetailBean.InfoBean mInfoBean;

    public String getmQuestionId() {
        return mQuestionId;
    }

    /**
     * Joins the sort numbers of checked options in list order, not in the order they were clicked,
     * then drops the trailing comma. For example, A and C checked gives "A,C," and then "A,C".
     * With nothing checked it returns null rather than an empty string.
     */
    public String getmChosedsortNo() {
        List<ImsQuestionBean.DataBean.DetailBean.InfoBean.OptionsBean> tempOptionslist = mInfoBean.getOptions();
        mChosedsortNo = "";
        for (int i = 0; i < tempOptionslist.size(); i++) {
            ImsQuestionBean.DataBean.DetailBean.InfoBean.OptionsBean tempOptionBean = tempOptionslist.get(i);
            if (tempOptionBean.isChecked()){
                mChosedsortNo += tempOptionBean.getSortNo()+",";
            }
        }

        return TextUtils.isEmpty(mChosedsortNo) ? null : mChosedsortNo.substring(0,mChosedsortNo.length()-1);
    }



    public ExamMultiQuestionView(Context context, ImsQuestionBean.DataBean.DetailBean.InfoBean infoBean) {
        super(context);
        this.mContext = context;
        this.mInfoBean = infoBean;
        initView();
    }

    private void initView(){
        mQuestionId = mInfoBean.getQuestionId();
        //添加Item头部
        View mView = LayoutInflater.from(mContext).inflate(R.layout.ims_exam_question_multi_item,null);
        mTvTittle = (TextView) mView.findViewById(R.id.tvTittle);
        mllOption = (LinearLayout) mView.findViewById(R.id.mllOption);
        //填充数据
        //设置题目
        mTvTittle.setText(mInfoBean.getTitle());

        //根据情况插入子选项，并设置字体样复选框式
        List<ImsQuestionBean.DataBean.DetailBean.InfoBean.OptionsBean> tempOptionslist = mInfoBean.getOptions();
        // One set is shared by all option listeners. It must be seeded with the preselected
        // options, or else unticking one of several preselected options would leave it empty and
        // wrongly mark the question as not done.
        final Set<String> mChoedSet = new HashSet<>();
        for (int i = 0; i < tempOptionslist.size(); i++) {
            final ImsQuestionBean.DataBean.DetailBean.InfoBean.OptionsBean tempOptionBean = tempOptionslist.get(i);

            CheckBox mCheckBox = new CheckBox(mContext);
            mCheckBox.setId(i);
            // The initial state is applied before the listener below is attached, so restoring
            // saved ticks posts no event and leaves the done flag untouched.
            mCheckBox.setChecked(tempOptionBean.isChecked());

            if (tempOptionBean.isChecked()){
                //初始用户设置选中一样
                mChoedSet.add(tempOptionBean.getSortNo());
            }
            mCheckBox.setText(tempOptionBean.getSortNo()+"、"+ tempOptionBean.getContent());
            //修改按钮样式
            mCheckBox.setBackgroundResource(R.drawable.boder_grey_question_only);
            mCheckBox.setButtonDrawable(android.R.color.transparent);
            mCheckBox.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ims_examradiobutton_selector,0);

            mCheckBox.setPadding(dp2px(8),dp2px(8),dp2px(8),dp2px(8));
            LinearLayout.LayoutParams tempParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            mllOption.addView(mCheckBox,tempParams);
            //添加事件
            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        mChoedSet.add(tempOptionBean.getSortNo());
                        tempOptionBean.setChecked(true);
                    }else {
                        mChoedSet.remove(tempOptionBean.getSortNo());
                        tempOptionBean.setChecked(false);

                    }
                    // Both branches post the same event with the question type and id. Only the
                    // done flag differs, and it becomes false once the last tick is removed.
                    if (mChoedSet.size() == 0){
                        //说明没有做此题
                        mInfoBean.setHasDone(false);
                        ManagedEventBus.getInstance().post(new ImsQuestionStateEvent(mInfoBean.getType(),mQuestionId));

                    }else{
                        //说明做了此题
                        mInfoBean.setHasDone(true);
                        ManagedEventBus.getInstance().post(new ImsQuestionStateEvent(mInfoBean.getType(),mQuestionId));
                    }

                }
            });
        }
        setOrientation(VERTICAL);
        addView(mView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
    }

    /**
     * Converts dp to truncated whole pixels using the display density, for example 8dp becomes
     * 16px at density 2.0.
     */
    public  int dp2px(float dpVal) {
        return  (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,dpVal, mContext.getResources().getDisplayMetrics());
    }
}
