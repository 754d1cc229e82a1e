/*
 * Runs one timed exam screen: it builds single-choice, multiple-choice and true/false question
 * views from a paper, keeps a per-section answered count, and counts down the remaining time in
 * the header. Paper data comes either from a locally cached JSON copy (resuming an exam left
 * earlier) or from a network request, and both paths fill the same three question lists and
 * containers. Leaving through the back dialog writes the paper plus its end time to the cache,
 * while a successful submit clears that cache entry. The countdown timer, the event bus and the
 * dialogs all meet in collectData and requestUpExamData, which read the answers back from the
 * views and upload them.
 */
package net.lorrilio.ewaycloudims.work.exam.fragment;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ResUtils;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.sys.widget.HintKnowDialog;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsExamSaveBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsQuestionBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsQuestionStateEvent;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsRefreshHeadCount;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsRefreshMainList;
import net.lorrilio.ewaycloudims.work.exam.view.ExamMultiQuestionView;
import net.lorrilio.ewaycloudims.work.exam.view.ExamSingleQuestionView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传数据格式 {"resultId":"3882c6401a4c448ca1c9d2fc052b9650", //试题结果id
 * "workTime":"120",   //答题使用的时间（以分钟计）
 * "questions":[{"questionId":"654","answer":"CE"},{"questionId":"655","answer":"E"},{"questionId":"656","answer":"E"},{"questionId":"657","answer":"B"},{"questionId":"658","answer":null}]}
 */
public class ImsExamQuestionListFragment extends ImsCommonBaseFragment {


    /**
     * Views bound by ButterKnife: the three section blocks each have a wrapper that is hidden when
     * the section is empty, a content container that holds one question view per item, and a count
     * label.
     */
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvToolBarRightType)
    TextView tvToolBarRightType;
    @BindView(R.id.llToolBarRight)
    LinearLayout llToolBarRight;
    @BindView(R.id.tvRadioInfoNum)
    TextView tvRadioInfoNum;
    @BindView(R.id.llRadioInfoContent)
    LinearLayout llRadioInfoContent;
    @BindView(R.id.llRadioInfo)
    LinearLayout llRadioInfo;
    @BindView(R.id.tvCheckInfoNum)
    TextView tvCheckInfoNum;
    @BindView(R.id.llCheckInfoContent)
    LinearLayout llCheckInfoContent;
    @BindView(R.id.llCheckInfo)
    LinearLayout llCheckInfo;
    @BindView(R.id.tvBoolInfoNum)
    TextView tvBoolInfoNum;
    @BindView(R.id.llBoolInfoContent)
    LinearLayout llBoolInfoContent;
    @BindView(R.id.llBoolInfo)
    LinearLayout llBoolInfo;
    @BindView(R.id.tvLastTime)
    TextView tvLastTime;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.mRootScrollView)
    ScrollView mRootScrollView;


    /**
     * Login token sent with both the paper request and the answer upload.
     */
    private String mToken;
    private String mPaperId;
    /**
     * Current paper; its question lists are shared with the question views and it is serialized to
     * the cache when the user leaves.
     */
    private ImsQuestionBean mImsQuestionBean;
    private TimeCount mTimeCount;
    /**
     * Exam length in minutes as a string from the fragment arguments; parsed with Integer.parseInt
     * in several places, so a non-numeric value throws there.
     */
    private String mNeedTime;
    /**
     * Absolute end of the exam as a string of epoch milliseconds, either restored from the cache
     * or set when a fresh paper loads.
     */
    private String mEndTime;
    private String mResultId;
    /**
     * Minutes spent so far; stays 0 until the first timer tick, then is recomputed on every tick,
     * and is sent as the work time on upload.
     */
    private int mUsedMinutes;
    /**
     * Cache key built from the logged-in user id followed by the paper id, e.g. "u1" and "p9" give
     * "u1p9", so each user keeps one saved copy per paper.
     */
    private String mCacheKey = "";




    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;

    @Override
    protected int getContainerView() {
        return R.layout.ims_question_list_fragment;
    }


    @Override
    public String getHeaderTitle() {
        return "答题";
    }


    /**
     * Reads the arguments and login info, then chooses between resuming from cache and loading
     * from the network; a non-empty cached string wins.
     */
    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);

        mNeedTime = getArguments().getString("mNeedTime");
        mPaperId = getArguments().getString("paperId");
        mToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        // Built before the cache lookup because the same key is used later to save on exit and to
        // clear after submit.
        mCacheKey = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getId() + mPaperId;

        String cachejson = SysSpUtil.getEexamQuestionListInfo(getActivity(),mCacheKey);
        if(!TextUtils.isEmpty(cachejson)){
            mImsQuestionBean = JSON.parseObject(cachejson,ImsQuestionBean.class);
            initCacheData();
        }else {
            getRequestData();
        }

        // Registered after the data path starts so timer and question-state events reach the
        // onEventMainThread handlers; onDestroy undoes this.
        ManagedEventBus.getInstance().register(this);




    }



    /**
     * Rebuilds the screen from the cached paper: it counts the items already flagged done in each
     * list for the labels, adds one view per question, and restarts the countdown from the saved
     * end time.
     */
    public void initCacheData(){
        if(mImsQuestionBean != null){
            mResultId = mImsQuestionBean.getData().getResultId();
            radioInfoList = mImsQuestionBean.getData().getDetail().getRadioInfo();
            checkInfoList = mImsQuestionBean.getData().getDetail().getCheckInfo();
            boolkInfoList = mImsQuestionBean.getData().getDetail().getBoolInfo();

            // Unlike the network path, counts start from the done flags stored in the cache rather
            // than zero.
            int radiodone = 0;
            int checkdone = 0;
            int booldone = 0;

            for (int i = 0; i < radioInfoList.size(); i++) {
                if(radioInfoList.get(i).isHasDone()){
                    radiodone ++;
                }
            }
            for (int i = 0; i < checkInfoList.size(); i++) {
                if(checkInfoList.get(i).isHasDone()){
                    checkdone ++;
                }
            }
            for (int i = 0; i < boolkInfoList.size(); i++) {
                if(boolkInfoList.get(i).isHasDone()){
                    booldone ++;
                }
            }


            // Label format is total, then done/total; e.g. 10 questions with 3 done shows
            // "（共10题，3/10）".
            tvRadioInfoNum.setText("（共" + radioInfoList.size() + "题，" + radiodone + "/" + radioInfoList.size() + "）");
            tvCheckInfoNum.setText("（共" + checkInfoList.size() + "题，" + checkdone + "/" + checkInfoList.size() + "）");
            tvBoolInfoNum.setText("（共" + boolkInfoList.size() + "题，" + booldone + "/" + boolkInfoList.size() + "）");


            // An empty section hides its whole block so only sections with questions are shown.
            if (radioInfoList.size() == 0) {
                llRadioInfo.setVisibility(View.GONE);
            } else {
                llRadioInfo.setVisibility(View.VISIBLE);
                for (int i = 0; i < radioInfoList.size(); i++) {
                    final ExamSingleQuestionView tempExamQuestionView = new ExamSingleQuestionView(getActivity(), radioInfoList.get(i));
                    llRadioInfoContent.addView(tempExamQuestionView);
                }
            }

            if (checkInfoList.size() == 0) {
                llCheckInfo.setVisibility(View.GONE);
            } else {
                llCheckInfo.setVisibility(View.VISIBLE);
                for (int i = 0; i < checkInfoList.size(); i++) {
                    final ExamMultiQuestionView tempExamQuestionView = new ExamMultiQuestionView(getActivity(), checkInfoList.get(i));
                    llCheckInfoContent.addView(tempExamQuestionView);
                }
            }

            if (boolkInfoList.size() == 0) {
                llBoolInfo.setVisibility(View.GONE);
            } else {
                llBoolInfo.setVisibility(View.VISIBLE);
                for (int i = 0; i < boolkInfoList.size(); i++) {
                    final ExamSingleQuestionView tempExamQuestionView = new ExamSingleQuestionView(getActivity(), boolkInfoList.get(i));
                    llBoolInfoContent.addView(tempExamQuestionView);
                }
            }

            // A missing or non-numeric saved end time makes Long.parseLong throw here.
            mEndTime = mImsQuestionBean.getmEndTime();
            long endtimelong = Long.parseLong(mEndTime);
            long nowtimelong = System.currentTimeMillis();

            // Keeps 3000 ms in reserve; e.g. an end 600000 ms away gives a 597000 ms countdown,
            // and anything 3000 ms or less counts as expired.
            long between = (endtimelong - nowtimelong) -3000;

            if(between > 0){
                mTimeCount = new TimeCount(between, 1000);
                mTimeCount.start();
            }else {
               // Once time has run out the full exam length is reported as the work time before
               // the submit prompt appears.
               mUsedMinutes = Integer.parseInt(mNeedTime);
               showAutoUpDialog();
            }

        }else {
            showToast("数据出错");
        }
    }


    /**
     * Shows a one-button notice that time is up; its button uploads the current answers and closes
     * the notice.
     */
    public void showAutoUpDialog(){

        final HintKnowDialog hintDialog = new HintKnowDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint("时间已到，将要提交试卷");
        hintDialog.setHintStyle();
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUpExamData(collectData());
                hintDialog.dismiss();
            }
        });
    }


    //头部的初始化
    @Override
    public void initHeader(View container) {
        // The left toolbar area is looked up by resource name and null-checked, so headers without
        // it simply get no handler.
        super.initHeader(container);

        RelativeLayout rlToolBarLeft = (RelativeLayout) container.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "rlToolBarLeft"));
        if (rlToolBarLeft != null) {
            rlToolBarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remaining minutes are exam length minus minutes used; e.g. 90 and 28 give
                    // "62" in the exit prompt.
                    String unUsedTime = (Integer.parseInt(mNeedTime) - mUsedMinutes) + "";
                    showBackDialog("距离考试结束时间还有" + unUsedTime + "分钟,考试时间结束前再次进入答题可继续作答,考试时间结束将不能再作答,确定是否退出考试?");
                }
            });
        }
    }



    /**
     * The back key opens the same exit prompt as the toolbar's left area instead of leaving
     * directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            String unUsedTime = (Integer.parseInt(mNeedTime) - mUsedMinutes) + "";
            showBackDialog("距离考试结束时间还有" + unUsedTime + "分钟,考试时间结束前再次进入答题可继续作答,考试时间结束将不能再作答,确定是否退出考试?");
        }

        // Returns true for every key, not only back, so all key events are reported as consumed
        // here.
        return true;
    }


    /**
     * Receives the event that TimeCount.onFinish posts and opens the time-up submit notice.
     */
    public void onEventMainThread(showAutoDialog event){
        if(event != null){
           showAutoUpDialog();
        }
    }

    /**
     * Recounts answered items for the one section named by the event type: 1 single-choice, 2
     * multiple-choice, 3 true/false; other types change nothing.
     */
    public void onEventMainThread(ImsQuestionStateEvent event) {
        if (event != null ) {
            int tempType = event.getType();
            if (1 == tempType) {
                int tempNum = 0;
                for (int i = 0; i < radioInfoList.size(); i++) {
                    ImsQuestionBean.DataBean.DetailBean.InfoBean tempInfobean = radioInfoList.get(i);
                    if (tempInfobean.isHasDone()) {
                        tempNum += 1;
                    }
                }

                tvRadioInfoNum.setText("（共" + radioInfoList.size() + "题，" + tempNum + "/" + radioInfoList.size() + "）");
            }

            if (2 == tempType) {
                int tempNum = 0;
                for (int i = 0; i < checkInfoList.size(); i++) {
                    ImsQuestionBean.DataBean.DetailBean.InfoBean tempInfobean = checkInfoList.get(i);
                    if (tempInfobean.isHasDone()) {
                        tempNum += 1;
                    }
                }

                tvCheckInfoNum.setText("（共" + checkInfoList.size() + "题，" + tempNum + "/" + checkInfoList.size() + "）");

            }

            if (3 == tempType) {
                int tempNum = 0;
                for (int i = 0; i < boolkInfoList.size(); i++) {
                    ImsQuestionBean.DataBean.DetailBean.InfoBean tempInfobean = boolkInfoList.get(i);
                    if (tempInfobean.isHasDone()) {
                        tempNum += 1;
                    }
                }

                tvBoolInfoNum.setText("（共" + boolkInfoList.size() + "题，" + tempNum + "/" + boolkInfoList.size() + "）");
            }


        }
    }



    /**
     * Fetches the paper for mPaperId; on success it fills the lists and views, shows zero counts
     * and starts a countdown for the full exam length.
     */
    private void getRequestData() {
        showLoading();


        SysNetService.getImsGetExamPaperQuestionListAPI()
                .getData(mToken,mPaperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsQuestionBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求出错，请稍后重试");
                        // A failed request leaves the screen empty and logs the error after the
                        // toast.
                        LogCatUtil.ewayLog(e.toString());
                    }

                    @Override
                    public void onNext(final ImsQuestionBean imsQuestionBean) {
                        stopLoading();
                        // Only status 0 is treated as success; any other status shows the server
                        // message and builds nothing.
                        if (imsQuestionBean.getStatus() == 0) {
                            mImsQuestionBean = imsQuestionBean;
                            mResultId = mImsQuestionBean.getData().getResultId();

                            radioInfoList = mImsQuestionBean.getData().getDetail().getRadioInfo();
                            checkInfoList = mImsQuestionBean.getData().getDetail().getCheckInfo();
                            boolkInfoList = mImsQuestionBean.getData().getDetail().getBoolInfo();

                            // A freshly loaded paper has no answers yet, so every count starts at
                            // 0.
                            tvRadioInfoNum.setText("（共" + radioInfoList.size() + "题，0/" + radioInfoList.size() + "）");
                            tvCheckInfoNum.setText("（共" + checkInfoList.size() + "题，0/" + checkInfoList.size() + "）");
                            tvBoolInfoNum.setText("（共" + boolkInfoList.size() + "题，0/" + boolkInfoList.size() + "）");


                            if (radioInfoList.size() == 0) {
                                llRadioInfo.setVisibility(View.GONE);
                            } else {
                                llRadioInfo.setVisibility(View.VISIBLE);
                                for (int i = 0; i < radioInfoList.size(); i++) {
                                    final ExamSingleQuestionView tempExamQuestionView = new ExamSingleQuestionView(getActivity(), radioInfoList.get(i));
                                    llRadioInfoContent.addView(tempExamQuestionView);

                                }
                            }

                            if (checkInfoList.size() == 0) {
                                llCheckInfo.setVisibility(View.GONE);
                            } else {
                                llCheckInfo.setVisibility(View.VISIBLE);
                                for (int i = 0; i < checkInfoList.size(); i++) {
                                    final ExamMultiQuestionView tempExamQuestionView = new ExamMultiQuestionView(getActivity(), checkInfoList.get(i));
                                    llCheckInfoContent.addView(tempExamQuestionView);

                                }
                            }

                            if (boolkInfoList.size() == 0) {
                                llBoolInfo.setVisibility(View.GONE);
                            } else {
                                llBoolInfo.setVisibility(View.VISIBLE);
                                for (int i = 0; i < boolkInfoList.size(); i++) {
                                    final ExamSingleQuestionView tempExamQuestionView = new ExamSingleQuestionView(getActivity(), boolkInfoList.get(i));
                                    llBoolInfoContent.addView(tempExamQuestionView);
                                }
                            }
                            // The duration is computed in int arithmetic; e.g. "90" minutes gives
                            // 5400000 ms.
                            mTimeCount = new TimeCount(Integer.parseInt(mNeedTime) * 60000, 1000);
                            mTimeCount.start();
                            // Records the absolute end time so that leaving and returning resumes
                            // from the same deadline through initCacheData.
                            mEndTime = (System.currentTimeMillis() + (Integer.parseInt(mNeedTime) * 60000)) + "";



                        } else {
                            showToast(imsQuestionBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Only the submit button and the toolbar type selector have cases; clicks on llTime fall to
     * default and do nothing.
     */
    @OnClick({R.id.llTime, R.id.tvSubmit, R.id.llToolBarRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Builds the submit prompt from the minutes left, using the same arithmetic as the
                // exit prompt.
                String unUsedTime = (Integer.parseInt(mNeedTime) - mUsedMinutes) + "";
                showUpDialog("距离考试结束时间还有" + unUsedTime + "分钟，确定现在交卷吗？");
                break;
            case R.id.llToolBarRight:
                //显示PopWindow
                showPopupWindow();
                break;

            default:break;
        }
    }


    /**
     * Confirmation with two buttons: left dismisses so the user can keep checking, right collects
     * the answers and uploads them.
     */
    public void showUpDialog(String text) {

        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        TextView tempTvLeft = hintDialog.getmTvDialogLeft();
        TextView tempTvRight = hintDialog.getmTvDialogRight();
        tempTvLeft.setTextColor(Color.parseColor("#333333"));
        tempTvRight.setBackgroundColor(Color.parseColor("#169BD5"));
        tempTvRight.setTextColor(Color.parseColor("#ffffff"));
        tempTvLeft.setText("检查一下");
        tempTvRight.setText("确认交卷");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUpExamData(collectData());
                hintDialog.dismiss();
            }
        });
    }


    /**
     * Exit confirmation: confirming stores the paper with its end time and exam length under
     * mCacheKey, then closes the activity so the exam can be resumed later.
     */
    public void showBackDialog(String text) {

        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        TextView tempTvLeft = hintDialog.getmTvDialogLeft();
        TextView tempTvRight = hintDialog.getmTvDialogRight();
        tempTvLeft.setTextColor(Color.parseColor("#333333"));
        tempTvRight.setBackgroundColor(Color.parseColor("#169BD5"));
        tempTvRight.setTextColor(Color.parseColor("#ffffff"));
        tempTvLeft.setText("取消");
        tempTvRight.setText("确认");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is saved when no paper has loaded, e.g. after a failed request.
                if (mImsQuestionBean != null) {
                    mImsQuestionBean.setmEndTime(mEndTime);
                    mImsQuestionBean.setmNeedTime(mNeedTime);
                    SysSpUtil.saveEexamQuestionListInfo(getActivity(),mCacheKey, JSON.toJSONString(mImsQuestionBean));
                }


                getActivity().finish();
                hintDialog.dismiss();
            }
        });
    }


    /**
     * Reads the answers back from the question views in on-screen order (single-choice, then
     * multiple-choice, then true/false), one entry per view, with the resultId and minutes used.
     */
    public ImsExamSaveBean collectData() {
        ImsExamSaveBean bean = new ImsExamSaveBean();
        bean.setResultId(mResultId);
        bean.setWorkTime(mUsedMinutes + "");
        List<ImsExamSaveBean.QuestionsBean> questionsTemp = new ArrayList<>();

        if (llRadioInfoContent.getChildCount() > 0) {
            for (int i = 0; i < llRadioInfoContent.getChildCount(); i++) {
                // The cast requires each content container to hold only the view type added for
                // that section; any other child throws ClassCastException.
                ExamSingleQuestionView tempQuestionView = (ExamSingleQuestionView) llRadioInfoContent.getChildAt(i);
                ImsExamSaveBean.QuestionsBean tempbean = new ImsExamSaveBean.QuestionsBean();
                tempbean.setAnswer(tempQuestionView.getmChosedsortNo());
                tempbean.setQuestionId(tempQuestionView.getmQuestionId());
                questionsTemp.add(tempbean);
            }
        }


        if (llCheckInfoContent.getChildCount() > 0) {
            for (int i = 0; i < llCheckInfoContent.getChildCount(); i++) {
                ExamMultiQuestionView tempQuestionView = (ExamMultiQuestionView) llCheckInfoContent.getChildAt(i);
                ImsExamSaveBean.QuestionsBean tempbean = new ImsExamSaveBean.QuestionsBean();
                tempbean.setAnswer(tempQuestionView.getmChosedsortNo());
                tempbean.setQuestionId(tempQuestionView.getmQuestionId());
                questionsTemp.add(tempbean);
            }
        }

        if (llBoolInfoContent.getChildCount() > 0) {
            for (int i = 0; i < llBoolInfoContent.getChildCount(); i++) {
                ExamSingleQuestionView tempQuestionView = (ExamSingleQuestionView) llBoolInfoContent.getChildAt(i);
                ImsExamSaveBean.QuestionsBean tempbean = new ImsExamSaveBean.QuestionsBean();
                tempbean.setAnswer(tempQuestionView.getmChosedsortNo());
                tempbean.setQuestionId(tempQuestionView.getmQuestionId());
                questionsTemp.add(tempbean);
            }
        }

        bean.setQuestions(questionsTemp);
        return bean;
    }


    /**
     * Uploads the collected answers; on status 0 it clears the cache, posts refresh events for
     * other screens and closes the activity.
     */
    public void requestUpExamData(ImsExamSaveBean bean) {
        showLoading();
        SysNetService.getImsSaveExampDataAPI()
                .getData(mToken,bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    // A network failure only stops the loading indicator; the screen and cache
                    // stay as they were, so the user can submit again.
                    @Override
                    public void onError(Throwable e) {
                        stopLoading();

                    }

                    @Override
                    public void onNext(final BaseBean baseBean) {
                        stopLoading();
                        if (baseBean.getStatus() == 0) {

                            // Saving an empty string makes the next initViews for this paper find
                            // no cache and request it fresh.
                            SysSpUtil.saveEexamQuestionListInfo(getActivity(),mCacheKey, "");

                            ManagedEventBus.getInstance().post(new ImsRefreshHeadCount());
                            ManagedEventBus.getInstance().post(new ImsRefreshMainList());
                            getActivity().finish();
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Binds views again on the root view returned by the base class and keeps the Unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Cancelling the timer stops onFinish from posting a time-up event after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            ManagedEventBus.getInstance().post(new showAutoDialog());
        }

        /**
         * Splits the remaining time into hh:mm:ss and updates minutes used; e.g. 3725000 ms gives
         * 3725 s, i.e. 1 h, 2 min, 5 s, shown as "01:02:05", and with "90" minutes used becomes 90
         * - 62 = 28.
         */
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            int seconds = (int) (millisUntilFinished / 1000);
            int temphours = seconds / 3600;
            int tempminutes = seconds % 3600 / 60;
            int tempseconds = (seconds % 3600) % 60;

            if (!TextUtils.isEmpty(mNeedTime)) {
                // Leftover seconds are dropped, so a partly used minute is not counted as used.
                mUsedMinutes = Integer.parseInt(mNeedTime) - ((temphours * 60) + tempminutes);

                String hours = "";
                String minutes = "";
                String seconds2 = "";

                // Each part is padded to two digits; hours of 100 or more print in full.
                if (temphours < 10) {
                    hours = "0" + temphours;
                } else {
                    hours = temphours + "";
                }

                if (tempminutes < 10) {
                    minutes = "0" + tempminutes;
                } else {
                    minutes = tempminutes + "";
                }

                if (tempseconds < 10) {
                    seconds2 = "0" + tempseconds;
                } else {
                    seconds2 = tempseconds + "";
                }

                // Null-checked because ticks can arrive after the views have been unbound.
                if(tvLastTime!= null){
                    tvLastTime.setText(hours + ":" + minutes + ":" + seconds2);
                }
            } else {
                showToast("考试时间为空");
            }


        }
    }

    /**
     * Question lists for the three sections, taken from the current paper; the event handler and
     * the count labels read them, so they must be set before any state event arrives.
     */
    List<ImsQuestionBean.DataBean.DetailBean.InfoBean> radioInfoList;
    List<ImsQuestionBean.DataBean.DetailBean.InfoBean> checkInfoList;
    List<ImsQuestionBean.DataBean.DetailBean.InfoBean> boolkInfoList;


    /**
     * 在工具栏右侧下方显示题型选择弹窗
     */
    private void showPopupWindow() {

        // Builds the section picker; each entry sets the toolbar label, scrolls to its section and
        // closes the popup.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewPopWindow = inflater.inflate(R.layout.ims_exam_type_chose, null);
        SupportMultipleScreensUtil.scale(viewPopWindow);


        // The popup is as wide as the toolbar selector so it lines up beneath it.
        final PopupWindow popupWindow = new PopupWindow(viewPopWindow, llToolBarRight.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvChoseAll = (TextView) viewPopWindow.findViewById(R.id.tvChoseAll);
        TextView tvChoseSingle = (TextView) viewPopWindow.findViewById(R.id.tvChoseSingle);
        TextView tvChoseMulti = (TextView) viewPopWindow.findViewById(R.id.tvChoseMulti);
        TextView tvChoseJudge = (TextView) viewPopWindow.findViewById(R.id.tvChoseJudge);
        tvChoseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvToolBarRightType.setText("全部");
                // Scrolling is posted to the view's queue so it runs after the current event; "全部"
                // and single-choice both scroll to the first section.
                mRootScrollView.post(new Runnable() {
                    public void run() {
                        mRootScrollView.smoothScrollTo(0, llRadioInfo.getTop());
                    }
                });

                popupWindow.dismiss();

            }
        });

        tvChoseSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvToolBarRightType.setText("单选题");
                mRootScrollView.post(new Runnable() {
                    public void run() {
                        mRootScrollView.smoothScrollTo(0, llRadioInfo.getTop());
                    }
                });
                popupWindow.dismiss();
            }
        });

        tvChoseMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvToolBarRightType.setText("多选题");
                mRootScrollView.post(new Runnable() {
                    public void run() {
                        mRootScrollView.smoothScrollTo(0, llCheckInfo.getTop());
                    }
                });
                popupWindow.dismiss();
            }
        });

        tvChoseJudge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvToolBarRightType.setText("判断题");

                mRootScrollView.post(new Runnable() {
                    public void run() {
                        mRootScrollView.smoothScrollTo(0, llBoolInfo.getTop());
                    }
                });


                popupWindow.dismiss();
            }
        });

        // 设置弹框中间部分的返回键点击可消失
        popupWindow.setFocusable(true);
        // 设置点击外面的部分点击可消失
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so outside touches and the back key can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(llToolBarRight, 0, 0);

        // Dismissing undoes the dimming that setWindowAlpa(true) applies when the popup opens.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpa(false);
            }
        });
        setWindowAlpa(true);
    }

    /**
     * @param isopen 设置窗口的渐变
     */
    public void setWindowAlpa(boolean isopen) {
        // ValueAnimator only exists from Honeycomb on; on older versions the window is not dimmed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final Window window = getActivity().getWindow();

            final WindowManager.LayoutParams lp = window.getAttributes();

            // Sets the dim-behind flag on the window before the alpha animation runs.
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            ValueAnimator animator = null;
            // 开启渐变动画
            if (isopen) {
                animator = ValueAnimator.ofFloat(1.0f, 0.5f);
            } else {
                // 反转动画，由半透明到不透明
                animator = ValueAnimator.ofFloat(0.5f, 1.0f);
            }

            animator.setDuration(400);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Every animation frame writes the current value into the shared LayoutParams
                    // and applies them to the window.
                    float alpha = ((Float) animation.getAnimatedValue()).floatValue();
                    lp.alpha = alpha;
                    window.setAttributes(lp);
                }
            });
            animator.start();
        }
    }

}
