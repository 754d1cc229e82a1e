/*
 * Shows one exam paper's details for the paperId passed in the fragment arguments, and lets the
 * user start the exam or open its analysis. initViews binds and scales the layout. initDataAndView
 * then reads the paper id and the login token, and getRequestData fetches the detail off the main
 * thread and fills the views. Whether a score exists decides the bottom button's label, and
 * onViewClicked branches on that label. The request subscription and the ButterKnife unbinder are
 * released in onDestroyView.
 */
package net.lorrilio.ewaycloudims.work.exam.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintKnowDialog;
import net.lorrilio.ewaycloudims.work.exam.activity.ImsExamAanlysisActivity;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsExamDetailBean;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 考试详情
 */

public class ImsExamDetailFragment extends ImsCommonBaseFragment {

    @BindView(R.id.mTvExamName)
    TextView mTvExamName;
    @BindView(R.id.mTvExamJiGeOrNot)
    TextView mTvExamJiGeOrNot;
    @BindView(R.id.mTvExamScore)
    TextView mTvExamScore;
    @BindView(R.id.mTvExamTime)
    TextView mTvExamTime;
    @BindView(R.id.mTvNeedTime)
    TextView mTvNeedTime;
    @BindView(R.id.mTvExamDetail)
    TextView mTvExamDetail;
    @BindView(R.id.mTvSingleNum)
    TextView mTvSingleNum;
    @BindView(R.id.mTvMultleNum)
    TextView mTvMultleNum;
    @BindView(R.id.mTvTrueFalseNum)
    TextView mTvTrueFalseNum;
    @BindView(R.id.tvOkButton)
    TextView tvOkButton;
    /**
     * Paper id from the arguments, reused for the detail request, the analysis screen and the
     * question list.
     */
    private String mPaperId;
    private String mToken;
    /**
     * Kept so onDestroyView can cancel a request still in flight.
     */
    private Subscription mSubscription;

    @Override
    protected int getContainerView() {
        return R.layout.ims_exam_itemdetail_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "考题";
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        // The screen util is initialised with the application before scale() resizes the inflated
        // views.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initDataAndView(view);

    }

    public void initDataAndView(View view) {

        // Requires arguments that carry a "paperId" string; without a Bundle, getArguments() is
        // null and this call throws.
        mPaperId = getArguments().getString("paperId");

        mToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        getRequestData();
    }

    public void getRequestData() {


        // The loading indicator is stopped in both onError and onNext.
        showLoading();
        // The call runs on the io scheduler and its callbacks are observed on the main thread,
        // since they write to views.
        mSubscription = SysNetService.getImsGetExamPaperDetailAPI().getData(mToken, mPaperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsExamDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        LogCatUtil.ewayLog(e.toString());
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsExamDetailBean imsExamDetailBean) {
                        stopLoading();
                        // Status 0 is treated as success; any other status shows the server's msg
                        // as a toast and leaves the views unchanged.
                        if (imsExamDetailBean.getStatus() == 0) {

                            ImsExamDetailBean.DataBean tempDataBean = imsExamDetailBean.getData();

                            mTvExamName.setText(tempDataBean.getTitle());  //试卷标题
                            mTvNeedTime.setText(tempDataBean.getWasteTime());  //考试时间
                            mTvExamDetail.setText(tempDataBean.getRemark());  //考试说明

                            // Concatenating with "" hands text to setText; if the count is an int,
                            // passing it directly would pick the setText(int) overload, which
                            // looks up a string resource.
                            mTvSingleNum.setText("" + tempDataBean.getRadioCount());  //题数
                            mTvMultleNum.setText("" + tempDataBean.getCheckCount());
                            mTvTrueFalseNum.setText("" + tempDataBean.getBoolCount());

                            // The score is compared as text, so -1 means the paper has no score
                            // yet: the score view gets the no-score text and the button keeps its
                            // current label. Any other value, e.g. 85, is shown as "85" and the
                            // button is relabelled to the analysis text.
                            if ("-1".equals("" + tempDataBean.getScore())) {
                                mTvExamScore.setText("暂无成绩");
                            } else {
                                mTvExamScore.setText("" + tempDataBean.getScore());
                                tvOkButton.setText("查看解析");
                            }
                            // Pass or fail is shown only for a scored paper; a passFlag other than
                            // "0" or "1" leaves this label untouched.
                            if (!"-1".equals("" + tempDataBean.getScore())) {

                                String temppassFlag = tempDataBean.getPassFlag();

                                if ("0".equals(temppassFlag)) {
                                    mTvExamJiGeOrNot.setText("不及格");
                                    mTvExamJiGeOrNot.setTextColor(Color.parseColor("#FD8B40"));
                                } else if ("1".equals(temppassFlag)) {
                                    mTvExamJiGeOrNot.setText("及格");
                                    mTvExamJiGeOrNot.setTextColor(Color.parseColor("#4CA54C"));
                                }
                            }

                            // TextUtils.isEmpty covers both null and "", and either one falls back
                            // to the placeholder text.
                            if (!TextUtils.isEmpty(tempDataBean.getWorkTime())) {
                                mTvExamTime.setText(tempDataBean.getWorkTime());  //考试用时
                            } else {
                                mTvExamTime.setText("暂无");
                            }

                        } else {

                            showToast(imsExamDetailBean.getMsg());
                        }

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;


    }
    Unbinder unbinder;



    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Cancelling before unbind() keeps a late response from being delivered to the views that
        // unbind() clears.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        unbinder.unbind();

    }

    @OnClick({R.id.tvOkButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOkButton:

                // The action follows the button's current label: the start label asks for
                // confirmation, and the analysis label opens ImsExamAanlysisActivity. Any other
                // label makes the click do nothing.
                if ("开始考试".equals(tvOkButton.getText())) {

                    showNeedEditPassDialog("考试现在开始，请在规定时间内完成并提交，考试时间结束后，系统将自动提交。");

                } else if ("查看解析".equals(tvOkButton.getText())) {

                    Intent intent = new Intent();
                    intent.putExtra("paperId", mPaperId);
                    intent.setClass(getActivity(), ImsExamAanlysisActivity.class);
                    getActivity().startActivity(intent);
                }


                break;
            default:
                break;
        }
    }

    /**
     * Shows the confirmation dialog; its right button opens the question list and closes this
     * screen.
     */
    private void showNeedEditPassDialog(String text) {

        final HintKnowDialog hintDialog = new HintKnowDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();

        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bundle bundleTemp = new Bundle();
                bundleTemp.putString("paperId", mPaperId);
                // Read from the view, so it is whatever mTvNeedTime shows at the moment of the
                // click.
                bundleTemp.putString("mNeedTime", mTvNeedTime.getText().toString().trim());
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsExamQuestionListFragment.class, false, bundleTemp);
                hintDialog.dismiss();
                // Finishing the host activity means the detail screen is not left beneath the
                // question list.
                getActivity().finish();

            }
        });
    }

}
