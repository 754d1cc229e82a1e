/*
 * Shows the analysis of one exam result, split into single-choice, multiple-choice and true/false
 * sections. The "TypeOfFragment" argument picks the all, right or error result set from the
 * serialized "ImsAnalysisBean" argument. onCreateView inflates and scales the layout and binds the
 * views before it fills them, because filling uses the bound fields. Each section adds one
 * ExamAnalysisQuestionView per question, or hides its header when it has none. onDestroyView
 * releases the bindings.
 */
package net.lorrilio.ewaycloudims.work.exam.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsAnalysisBean;
import net.lorrilio.ewaycloudims.work.exam.view.ExamAnalysisQuestionView;

public class ImsExamAnalysisFragment extends ImsCommonBaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private ImsAnalysisBean mImsAnalysisBean;//解析数据
    private int mTypeOfFragment;//分析fragment类型
    List<ImsAnalysisBean.DataBean.AnalyResultBean.DetailBean.InfoBean> radioInfoList;//单选数据集
    List<ImsAnalysisBean.DataBean.AnalyResultBean.DetailBean.InfoBean> checkInfoList;//多选数据集
    List<ImsAnalysisBean.DataBean.AnalyResultBean.DetailBean.InfoBean> boolkInfoList;//判断数据集

    private ImsAnalysisBean.DataBean.AnalyResultBean mResultBean;

    @BindView(R.id.llRadioInfo)
    LinearLayout llRadioInfo;//单选题头部
    @BindView(R.id.tvRadioInfoNum)
    TextView tvRadioInfoNum;//每题分数
    @BindView(R.id.llRadioInfoContent)
    LinearLayout llRadioInfoContent;//单选题所有题目

    @BindView(R.id.llCheckInfo)
    LinearLayout llCheckInfo;//多选题头部
    @BindView(R.id.tvCheckInfoNum)
    TextView tvCheckInfoNum;//每题分数
    @BindView(R.id.llCheckInfoContent)
    LinearLayout llCheckInfoContent;//多选题所有题目

    @BindView(R.id.llBoolInfo)
    LinearLayout llBoolInfo;//判断题头部
    @BindView(R.id.tvBoolInfoNum)
    TextView tvBoolInfoNum;//每题分数
    @BindView(R.id.llBoolInfoContent)
    LinearLayout llBoolInfoContent;//判断题所有题目

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_exam_analysit_fragment, null);
        // The screen utility is initialised with the application before the view is scaled.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        // Binding must come before initViewAndData, which writes to the bound layouts.
        unbinder = ButterKnife.bind(this, view);
        initViewAndData(view);
        return view;
    }


    /**
     * Needs both arguments to be set, and appends question views to the content layouts, which are
     * empty just after inflation.
     */
    public void initViewAndData(View view) {
//      获取解析对象
        mTypeOfFragment = getArguments().getInt("TypeOfFragment");
        mImsAnalysisBean = (ImsAnalysisBean) getArguments().getSerializable("ImsAnalysisBean");
        switch (mTypeOfFragment) {
            case 0:
                mResultBean = mImsAnalysisBean.getData().getAll();
                break;
            case 1:
                mResultBean = mImsAnalysisBean.getData().getRight();
                break;
            case 2:
                mResultBean = mImsAnalysisBean.getData().getError();
                break;
        }
        radioInfoList = mResultBean.getDetail().getRadioInfo();
        checkInfoList = mResultBean.getDetail().getCheckInfo();
        boolkInfoList = mResultBean.getDetail().getBoolInfo();

        //单选题
        if (radioInfoList.size() == 0) {
            // An empty section hides its whole header block.
            llRadioInfo.setVisibility(View.GONE);
        } else {
            llRadioInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < radioInfoList.size(); i++) {
                ExamAnalysisQuestionView tempExamQuestionView = new ExamAnalysisQuestionView(getActivity(), radioInfoList.get(i));
                llRadioInfoContent.addView(tempExamQuestionView);
            }
            // The per-question score shown is the first question's score. Five questions where the
            // first scores 2 give "（每题2分，共5题）".
            int tempscore = radioInfoList.get(0).getScore();
            tvRadioInfoNum.setText("（每题" + tempscore + "分，共" + radioInfoList.size() + "题）");
        }
        //多选题
        if (checkInfoList.size() == 0) {
            llCheckInfo.setVisibility(View.GONE);
        } else {
            llCheckInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < checkInfoList.size(); i++) {
                ExamAnalysisQuestionView tempExamQuestionView = new ExamAnalysisQuestionView(getActivity(), checkInfoList.get(i));
                llCheckInfoContent.addView(tempExamQuestionView);
            }
            int tempscore = checkInfoList.get(0).getScore();
            tvCheckInfoNum.setText("（每题" + tempscore + "分，共" + checkInfoList.size() + "题）");
        }
        //判断题
        if (boolkInfoList.size() == 0) {
            llBoolInfo.setVisibility(View.GONE);
        } else {
            llBoolInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < boolkInfoList.size(); i++) {
                ExamAnalysisQuestionView tempExamQuestionView = new ExamAnalysisQuestionView(getActivity(), boolkInfoList.get(i));
                llBoolInfoContent.addView(tempExamQuestionView);
            }
            int tempscore = boolkInfoList.get(0).getScore();
            tvBoolInfoNum.setText("（每题" + tempscore + "分，共" + boolkInfoList.size() + "题）");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings are cleared after the base class tears down its view.
        unbinder.unbind();
    }
}
