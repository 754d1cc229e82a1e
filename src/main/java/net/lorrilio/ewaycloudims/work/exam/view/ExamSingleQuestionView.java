/*
 * Renders one single-choice exam question as a titled RadioGroup whose buttons mirror the option
 * records of an ImsQuestionBean info object. initView, run from the constructor, adds a
 * RadioButton per option, with its id set to the option's list index. The group listener uses that
 * index to mark only the picked option as checked, marks the question done and posts an
 * ImsQuestionStateEvent on ManagedEventBus. getmChosedsortNo reads the choice back from the option
 * records.
 */
package net.lorrilio.ewaycloudims.work.exam.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsQuestionBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsQuestionStateEvent;

/**
 * 单选题型动态布局模板
 */
public class ExamSingleQuestionView extends LinearLayout{
    private Context mContext;
    private TextView mTvTittle;
    private RadioGroup mRadioGroup;
    /**
     * Cache for getmChosedsortNo, overwritten only when a checked option is found.
     */
    private  String mChosedsortNo;
    private  String mQuestionId;
    private ImsQuestionBean.DataBean.DetailBean.InfoBean mInfoBean;

    /**
     * Returns the sort number of the last checked option in list order. When none is checked, it
     * returns the previously cached value unchanged, which is null if no checked option was ever
     * found.
     */
    public String getmChosedsortNo() {
        List<ImsQuestionBean.DataBean.DetailBean.InfoBean.OptionsBean> tempOptionslist = mInfoBean.getOptions();
        for (int i = 0; i < tempOptionslist.size(); i++) {
            ImsQuestionBean.DataBean.DetailBean.InfoBean.OptionsBean tempOptionBean = tempOptionslist.get(i);
            if (tempOptionBean.isChecked()){
                mChosedsortNo = tempOptionBean.getSortNo();
            }
        }
        return mChosedsortNo;
    }

    public String getmQuestionId() {
        return mQuestionId;
    }

    public ExamSingleQuestionView(Context context, ImsQuestionBean.DataBean.DetailBean.InfoBean infoBean) {
        super(context);

        mContext = context;
        mInfoBean = infoBean;


        initView();

    }

    private void initView() {
        mQuestionId = mInfoBean.getQuestionId();

        //添加Item头部
        View mView = LayoutInflater.from(mContext).inflate(R.layout.ims_exam_question_single_item,null);
        mTvTittle = (TextView) mView.findViewById(R.id.tvTittle);
        mRadioGroup = (RadioGroup) mView.findViewById(R.id.mRadioGroup);
        //填充数据
        //设置题目
        mTvTittle.setText(mInfoBean.getTitle());

        //根据情况插入子选项，并设置字体样式
        final List<ImsQuestionBean.DataBean.DetailBean.InfoBean.OptionsBean> tempOptionslist = mInfoBean.getOptions();

        for (int i = 0; i < tempOptionslist.size(); i++) {
            ImsQuestionBean.DataBean.DetailBean.InfoBean.OptionsBean tempOptionBean = tempOptionslist.get(i);

            RadioButton mRadioButton = new RadioButton(mContext);
            // The id equals the list index, so the group listener can map checkedId straight back
            // to an option. The checked state is set before the listener exists, so restoring a
            // saved pick posts no event.
            mRadioButton.setId(i);
            mRadioButton.setChecked(tempOptionBean.isChecked());
            mRadioButton.setText(tempOptionBean.getSortNo()+"、"+ tempOptionBean.getContent());
            //修改按钮样式
            mRadioButton.setBackgroundResource(R.drawable.boder_grey_question_only);
            mRadioButton.setButtonDrawable(android.R.color.transparent);

            mRadioButton.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ims_examradiobutton_selector,0);

            mRadioButton.setPadding(dp2px(8),dp2px(8),dp2px(8),dp2px(8));
            LinearLayout.LayoutParams tempParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

            mRadioGroup.addView(mRadioButton,tempParams);

        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                //只保留当前选中项
                for (int i = 0; i < tempOptionslist.size(); i++) {
                    // Every option is written, not just the new one, which clears the previous
                    // pick: choosing index 2 of four leaves only option 2 checked.
                    tempOptionslist.get(i).setChecked(i == checkedId);
                }

                // Any selection counts as answered, and this view has no path that sets the flag
                // back to false.
                mInfoBean.setHasDone(true);

                //发送通知
                ManagedEventBus.getInstance().post(new ImsQuestionStateEvent(mInfoBean.getType(),mQuestionId));
            }
        });

        setOrientation(VERTICAL);
        addView(mView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
    }



    /**
     * Converts dp to whole pixels using the display density and truncates, for example 8dp becomes
     * 12px at density 1.5.
     */
    public  int dp2px(float dpVal) {
        return  (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,dpVal, mContext.getResources().getDisplayMetrics());
    }

}
