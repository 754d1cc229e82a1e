/*
 * Builds a read-only review card for one answered exam question from an ImsAnalysisBean info
 * record. The constructor stores the context and record and then runs initView. initView inflates
 * the item layout and fills in the title and both answer lines. It picks a full, half or wrong
 * icon by comparing the correct and examinee answers, then adds one disabled CheckBox per option,
 * ticked where the examinee's answer string contains that option's sort number.
 */
package net.lorrilio.ewaycloudims.work.exam.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsAnalysisBean;

public class ExamAnalysisQuestionView extends LinearLayout {
    private Context mContext;
    private ImsAnalysisBean.DataBean.AnalyResultBean.DetailBean.InfoBean mInfoBean;

    public ExamAnalysisQuestionView(Context context, ImsAnalysisBean.DataBean.AnalyResultBean.DetailBean.InfoBean mInfoBean) {
        super(context);

        mContext = context;
        this.mInfoBean = mInfoBean;
        initView();
    }


    /**
     * Runs from the constructor. Calling it a second time would append another inflated card below
     * the first, because it never removes earlier children.
     */
    public void initView(){
        //添加Item头部
        View mView = LayoutInflater.from(mContext).inflate(R.layout.ims_exam_question_analysis_item,null);
        TextView mTvTittle = (TextView) mView.findViewById(R.id.tvTittle);
        LinearLayout mllOption = (LinearLayout) mView.findViewById(R.id.mllOption);
        //填充数据
        //设置题目
        mTvTittle.setText(mInfoBean.getTitle());

        TextView tvRightAnswer = (TextView) mView.findViewById(R.id.tvRightAnswer);
        TextView tvStudentAnswer = (TextView) mView.findViewById(R.id.tvStudentAnswer);
        ImageView ivRightOrNo = (ImageView) mView.findViewById(R.id.ivRightOrNo);

        String answerTmep = mInfoBean.getAnswer();
        String userAnswerTemp = mInfoBean.getUserAnswer();

        tvRightAnswer.setText("正确答案："+answerTmep);
        tvStudentAnswer.setText("考生答案："+userAnswerTemp);
        //设置判断图标,如果有一个为空就不显示，判断哪个
        if (!TextUtils.isEmpty(answerTmep) && !TextUtils.isEmpty(userAnswerTemp)){
            tvRightAnswer.setVisibility(VISIBLE);
            tvStudentAnswer.setVisibility(VISIBLE);
            ivRightOrNo.setVisibility(VISIBLE);
            //显示正确答案对几个，多选对的题目
            if ("2".equals(""+mInfoBean.getType())){

                // Answers are comma-separated sort numbers compared token by token without
                // trimming, so "A, C" yields the token " C", which does not match "C".
                String[] tempAnswers = answerTmep.split(",");
                String[] tempUserAnswers = userAnswerTemp.split(",");

                List<String> tempListAnswer = Arrays.asList(tempAnswers);
                List<String> tempListUserAnswer = Arrays.asList(tempUserAnswers);

                // Example: with correct answer "A,C", examinee "A" passes containsAll but the
                // sizes are 2 and 1, so the half icon shows. Examinee "A,B" fails because B is not
                // in the answer. Examinee "A,C" gets the full icon.
                if (tempListAnswer.containsAll(tempListUserAnswer)){
                    //说明全对用户答案在正确答案的集合中
                    if (tempListAnswer.size() == tempListUserAnswer.size()){
                        //全对图标
                        ivRightOrNo.setImageResource(R.mipmap.ims_exam_analy_right);
                    }else{
                        //正确答案没有选完,选对一半
                        ivRightOrNo.setImageResource(R.mipmap.ims_right_half_exam);
                    }
                }else {
                    //判错图标
                    ivRightOrNo.setImageResource(R.mipmap.ims_exam_analysis_wrong);
                }
            }else{
                //单选题型
                if (answerTmep.equals(userAnswerTemp)){
                    ivRightOrNo.setImageResource(R.mipmap.ims_exam_analy_right);
                }else{
                    ivRightOrNo.setImageResource(R.mipmap.ims_exam_analysis_wrong);
                }
            }
        }else{
            // If either answer is empty, both labels and the icon are hidden, but the options
            // below are still listed.
            tvRightAnswer.setVisibility(GONE);
            tvStudentAnswer.setVisibility(GONE);
            ivRightOrNo.setVisibility(GONE);
        }

        //根据情况插入子选项，并设置字体样式
        List<ImsAnalysisBean.DataBean.AnalyResultBean.DetailBean.InfoBean.OptionsBean> tempOptionslist = mInfoBean.getOptions();

        for (int i = 0; i < tempOptionslist.size(); i++) {
            final ImsAnalysisBean.DataBean.AnalyResultBean.DetailBean.InfoBean.OptionsBean tempOptionBean = tempOptionslist.get(i);

            CheckBox mCheckBox = new CheckBox(mContext);
            mCheckBox.setId(i);

            mCheckBox.setText(tempOptionBean.getSortNo()+"、"+tempOptionBean.getContent());
            //修改按钮样式
            mCheckBox.setBackgroundResource(R.drawable.boder_grey_question_only);
            mCheckBox.setButtonDrawable(android.R.color.transparent);
            mCheckBox.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ims_examradiobutton_selector,0);

            String tempUserAnswer = userAnswerTemp;
            String tempSortNo = tempOptionBean.getSortNo();
            // This is a substring test on the raw answer string, so sort number "A" is ticked for
            // examinee answer "A,C".
            if (!TextUtils.isEmpty(tempUserAnswer) && tempUserAnswer.contains(tempSortNo)){
                //说明用户选择了，显示选中
                mCheckBox.setChecked(true);
            }else{
                mCheckBox.setChecked(false);
            }
            // Disabled, so the ticks only mirror the stored answer and cannot be changed by the
            // user.
            mCheckBox.setEnabled(false);
            mCheckBox.setPadding(dp2px(8),dp2px(8),dp2px(8),dp2px(8));
            LinearLayout.LayoutParams tempParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            mllOption.addView(mCheckBox,tempParams);


        }

        setOrientation(VERTICAL);
        addView(mView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
    }



    /**
     * Converts dp to whole pixels using the display density and truncates the result, so 8dp is
     * 16px at density 2.0 and 12px at density 1.5.
     */
    public  int dp2px(float dpVal) {
        return  (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,dpVal, mContext.getResources().getDisplayMetrics());
    }
}
