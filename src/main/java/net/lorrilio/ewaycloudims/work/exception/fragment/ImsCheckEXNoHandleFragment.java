/*
 * Form for recording why an inspection exception is not handled, in one of two modes chosen by the
 * "flag" argument. In OPERATE mode it loads two code dictionaries into option lists and opens a
 * chooser dialog when either row is tapped. The picked option comes back as an ImsChosedEvent on
 * the event bus, and flag 1 or 2 tells which choice it fills. Submit needs both choices; on
 * success it posts ImsOrderListRefresh and closes the activity. In LOOK mode the saved values from
 * the arguments are shown read-only, and nothing is loaded or submitted.
 */
package net.lorrilio.ewaycloudims.work.exception.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.bean.ImsBaseCodeDictionary;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;
import net.lorrilio.ewaycloudims.work.order.adapter.ImsCreateEmergencyChoseEventAdapter;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChosedEvent;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListRefresh;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsCheckEXNoHandleFragment extends ImsCommonBaseFragment implements View.OnClickListener {

    private TextView tvResult;//结果
    private TextView tvAssement;//评估
    private LinearLayout mLlResult;//原因
    private LinearLayout mLlAssement;//评估
    private EditText mEdNote;//备注
    private TextView mMTvSubmit;//提交按钮

    /**
     * Reason chooser: the dialog, its options from the UNDORESULT dictionary, and the picked
     * option, which is null until chosen.
     */
    private Dialog mChoseEventDialog;
    List<ImsBaseCodeDictionary.DataBean> mChoseEventlist = new ArrayList<>();
    private ImsBaseCodeDictionary.DataBean mChosedEvenBean;

    /**
     * Assessment chooser: same roles as above, with options from the UNDOASSESSMENT dictionary.
     */
    private Dialog mChoseEventDialog2;
    List<ImsBaseCodeDictionary.DataBean> mChoseEventlist2 = new ArrayList<>();
    private ImsBaseCodeDictionary.DataBean mChosedEvenBean2;

    private String token;
    private String id;   //巡检id
    private String mFlag; //OPERATE 操作  ;  LOOK查看

    @Override
    protected int getContainerView() {
        return R.layout.ims_checkex_nohandle_fragment;
    }

    @Override
    protected void initViews(View paramView) {
        SupportMultipleScreensUtil.init(this.getActivity().getApplication());
        SupportMultipleScreensUtil.scale(paramView);
        initViewAndData(paramView);
        // Registered after the views are bound, since the event handler writes to tvResult and
        // tvAssement.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llResult:
                showChoseEventHintDialog();
                break;
            case R.id.llAssement:
                showChoseEventHintDialog2();
                break;
            case R.id.mTvSubmit:
                // The reason is checked before the assessment, so only the first missing choice is
                // reported.
                if (mChosedEvenBean == null) {
                    showToast("请选择原因说明");
                } else {
                    if (mChosedEvenBean2 == null) {
                        showToast("请选择运行评估");
                    } else {
                        requstSubmit();
                    }
                }
                break;
        }
    }

    /**
     * 提交网络
     */
    void requstSubmit() {
        showLoading();
        String strnote = "";
        // The note is trimmed, and a blank note is sent as an empty string.
        if (!TextUtils.isEmpty(mEdNote.getText().toString().trim())) {
            strnote = mEdNote.getText().toString().trim();
        }
        // Sends the names of both choices with the note; onClick has already checked that both are
        // non-null.
        CheckNetService.getImsGetUnDoExecptionAPI().getData(token, id, mChosedEvenBean.getName(), mChosedEvenBean2.getName(), strnote).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("提交失败，请检查网络后重试");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                stopLoading();
                // Only status 0 counts as success. ImsOrderListRefresh makes listening lists such
                // as ImsCheckEXListFragment reload, and then the activity closes. Any other status
                // shows the server's message and keeps the form open.
                if (baseBean.getStatus() == 0) {
                    ManagedEventBus.getInstance().post(new ImsOrderListRefresh(0));
                    getActivity().finish();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * 获取字典1
     */
    void requestGetChoseEvent() {
        // Only this request shows the spinner; the assessment request runs alongside it without
        // one.
        showLoading();
        SysNetService.getImsGetBaseCodeDictionaryAPI().getData(token, "UNDORESULT").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsBaseCodeDictionary>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the reason list stays empty, so its dialog would show no options.
                stopLoading();
            }

            @Override
            public void onNext(ImsBaseCodeDictionary imsBaseCodeDictionary) {
                stopLoading();
                if (imsBaseCodeDictionary != null && imsBaseCodeDictionary.getStatus() == 0) {
                    // Appends to the list; initViewAndData calls this once, so options are not
                    // doubled.
                    mChoseEventlist.addAll(imsBaseCodeDictionary.getData());
                }
            }
        });
    }

    /**
     * 获取字典2
     */
    void requestGetChoseEvent2() {
        SysNetService.getImsGetBaseCodeDictionaryAPI().getData(token, "UNDOASSESSMENT").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsBaseCodeDictionary>() {
            @Override
            public void onCompleted() {
            }

            // Errors are ignored, and the assessment list stays empty.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ImsBaseCodeDictionary imsBaseCodeDictionary) {
                if (imsBaseCodeDictionary != null && imsBaseCodeDictionary.getStatus() == 0) {
                    mChoseEventlist2.addAll(imsBaseCodeDictionary.getData());
                }
            }
        });
    }

    /**
     * 选择事件弹出dialog
     */
    void showChoseEventHintDialog() {
        // A new dialog is built on each tap, replacing the reference that onEventMainThread
        // dismisses. Its options are whatever mChoseEventlist holds at that moment.
        mChoseEventDialog = new Dialog(getActivity(), R.style.ims_createemergentychose_dialog);
        Window window = mChoseEventDialog.getWindow();
        mChoseEventDialog.setContentView(R.layout.ims_create_emergencyorder_choseevent);
        ListView listView = (ListView) mChoseEventDialog.findViewById(R.id.listview);
        // The third argument is 1 here and 2 in the second dialog, the same values
        // onEventMainThread checks to tell the two choices apart.
        ImsCreateEmergencyChoseEventAdapter tempadapter = new ImsCreateEmergencyChoseEventAdapter(getActivity(), mChoseEventlist, 1);
        listView.setAdapter(tempadapter);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screen_w = dm.widthPixels;
        int screen_h = dm.heightPixels;
        // The dialog is 80% of the screen width (864 px on a 1080 px wide screen), with a height
        // that fits its content.
        layoutParams.width = (int) (screen_w * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        mChoseEventDialog.show();
    }

    /**
     * 选择事件弹出dialog2
     */
    void showChoseEventHintDialog2() {
        // Same as showChoseEventHintDialog, but it lists the assessment options and passes 2 to
        // the adapter.
        mChoseEventDialog2 = new Dialog(getActivity(), R.style.ims_createemergentychose_dialog);
        Window window = mChoseEventDialog2.getWindow();
        mChoseEventDialog2.setContentView(R.layout.ims_create_emergencyorder_choseevent);
        ListView listView = (ListView) mChoseEventDialog2.findViewById(R.id.listview);
        ImsCreateEmergencyChoseEventAdapter tempadapter = new ImsCreateEmergencyChoseEventAdapter(getActivity(), mChoseEventlist2, 2);
        listView.setAdapter(tempadapter);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screen_w = dm.widthPixels;
        int screen_h = dm.heightPixels;
        layoutParams.width = (int) (screen_w * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        mChoseEventDialog2.show();
    }

    /**
     * 事件接受
     */
    public void onEventMainThread(ImsChosedEvent paramEvent) {
        if (paramEvent != null) {
            // Flag 1 sets the reason and flag 2 the assessment; other flags are ignored. The
            // matching dialog is closed if open, the choice is stored for submit, and its name is
            // shown.
            if (1 == paramEvent.getmFlag()) {
                if (mChoseEventDialog != null) {
                    if (mChoseEventDialog.isShowing()) {
                        mChoseEventDialog.dismiss();
                    }
                }
                mChosedEvenBean = paramEvent.getmData();
                tvResult.setText(mChosedEvenBean.getName());
            } else if (2 == paramEvent.getmFlag()) {
                if (mChoseEventDialog2 != null) {
                    if (mChoseEventDialog2.isShowing()) {
                        mChoseEventDialog2.dismiss();
                    }
                }
                mChosedEvenBean2 = paramEvent.getmData();
                tvAssement.setText(mChosedEvenBean2.getName());
            }
        }
    }

    @Override
    public String getHeaderTitle() {
        return "不处理说明";
    }


    public void initViewAndData(View paramView) {
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        // A missing id or flag defaults to empty. With a flag other than OPERATE or LOOK, no
        // listener is set and nothing is loaded.
        id = getArguments().getString("id", "");
        mFlag = getArguments().getString("flag", "");

        tvResult = (TextView) paramView.findViewById(R.id.tvResult);
        tvAssement = (TextView) paramView.findViewById(R.id.tvAssement);//评估
        mLlResult = (LinearLayout) paramView.findViewById(R.id.llResult);
        mLlAssement = (LinearLayout) paramView.findViewById(R.id.llAssement);
        mEdNote = (EditText) paramView.findViewById(R.id.edNote);//备注
        mMTvSubmit = (TextView) paramView.findViewById(R.id.mTvSubmit);

        // Only OPERATE mode fetches the dictionaries and makes the rows and the submit button
        // respond to taps.
        if (mFlag.equals("OPERATE")) {
            requestGetChoseEvent();
            requestGetChoseEvent2();
            mMTvSubmit.setOnClickListener(this);//提交按钮
            mLlResult.setOnClickListener(this);
            mLlAssement.setOnClickListener(this);
        } else if (mFlag.equals("LOOK")) {
            // LOOK mode locks the note, hides submit and fills the fields from the saved values
            // passed in the arguments.
            mEdNote.setEnabled(false);
            mMTvSubmit.setVisibility(View.GONE);
            tvResult.setText(getArguments().getString("undoResult"));//原因说明1
            tvAssement.setText(getArguments().getString("undoAssessment"));//运行评估2
            mEdNote.setText(getArguments().getString("undoRemark"));//不处理说明
        }
    }
}
