/*
 * Loads, edits and saves the alarm settings of one point, identified by the spId and dataType
 * arguments. Loading is a chain of three requests: the existing setting, then the allowed
 * condition points, then the value map, whose success calls setDataToView to fill the form. The
 * alarm level, value and condition logic are held in fields updated by radio listeners and by
 * event-bus handlers. The popup list and each ImsLiwaiItemView row post events to those handlers.
 * Submit checks the form, builds an ImsWarnSetData from these fields and the rows in
 * otherConditionGet, and sends it with requestSetData.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import buiness.system.fragment.EWayBaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.zhouwei.library.CustomPopWindow;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsWarnSetValueFragment extends EWayBaseFragment {
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    Unbinder unbinder;
    @BindView(R.id.edYanshibaojing)
    EditText edYanshibaojing;
    @BindView(R.id.edZhengchangbaocishijian)
    EditText edZhengchangbaocishijian;
    @BindView(R.id.edBaojingcishu)
    EditText edBaojingcishu;
    @BindView(R.id.edJiangeshijian)
    EditText edJiangeshijian;
    @BindView(R.id.rbYiji)
    RadioButton rbYiji;
    @BindView(R.id.rbErji)
    RadioButton rbErji;
    @BindView(R.id.rbSanji)
    RadioButton rbSanji;
    @BindView(R.id.tvChoseBaojingzhi)
    EditText tvChoseBaojingzhi;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.llTianjiaTiaojian)
    LinearLayout llTianjiaTiaojian;
    @BindView(R.id.llDongTaiTianjia)
    LinearLayout llDongTaiTianjia;
    @BindView(R.id.llTianjiaTiaojianResult)
    LinearLayout llTianjiaTiaojianResult;
    /**
     * Read from the stored login info in initViews and passed to every request, so it must be set
     * before requestGetInitData runs.
     */
    private String mToken;
    //特征点id
    private String spId;
    //改点位数据类型
    private String dataType;
    /**
     * Levels from the loaded setting; setDataToView uses only the first entry, so the form edits a
     * single level.
     */
    private List<ImsWarnGetData.DataBean.LevelsBean> levelsget = new ArrayList<>();
    /**
     * -1 means no level is chosen yet, and submit refuses to go on while it stays -1. It becomes
     * 1, 2 or 3 from the radio listener, or the loaded level from setDataToView.
     */
    private int level = -1;
    /**
     * The alarm value that is submitted. When dataType is not "100003" it holds the map key picked
     * in the popup, and the field shows the matching text instead. When dataType is "100003"
     * submit overwrites it with the typed text.
     */
    private String value = "";
    /**
     * Empty until the first request returns a setting with a non-empty id; submitted as is.
     */
    private String id = "";
    /**
     * Stays "-1" unless a loaded setting replaces it; submitted unchanged.
     */
    private String fixedFlag = "-1";
    /**
     * These timing fields are filled from the loaded setting, shown by setDataToView, and read
     * again from the edit texts on submit.
     */
    private String alarmOriginPoint = "";
    private String alarmDelay = "";
    private String normalDelay = "";
    private String alarmCount = "";
    private String alarmInterval = "";
    /**
     * The running request of the initial chain. Each step replaces the one that started it, and
     * onDestroyView cancels it, so the chain stops with the screen.
     */
    private Subscription mSubscription;

    @Override
    public String getHeaderTitle() {
        return "点位报警设置";
    }

    /**
     * Condition rows as shown on screen. Each ImsLiwaiItemView receives this list, its own entry
     * and its index, and DeleteOrAddEvent reports that index back.
     */
    private List<ImsWarnGetData.DataBean.OtherConditionBean> otherConditionGet = new ArrayList<>();
    /**
     * 1 while rb_ManzuOne is checked, 0 while rb_ManzuAll is checked. Submit copies it into every
     * condition.
     */
    private int logic = 1;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        spId = getArguments().getString("spId");
        dataType = getArguments().getString("dataType");
        // The bound fields are null until this runs, so binding must come before the input type
        // and the listeners are set.
        unbinder = ButterKnife.bind(this, view);
        // For this dataType the value is typed as plain text; for any other the field opens the
        // value popup when tapped.
        if ("100003".equals(dataType)) {
            tvChoseBaojingzhi.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id other than these three leaves level unchanged.
                switch (checkedId) {
                    case R.id.rbYiji:
                        level = 1;
                        break;
                    case R.id.rbErji:
                        level = 2;
                        break;
                    case R.id.rbSanji:
                        level = 3;
                        break;
                }
            }
        });
        // One logic value applies to all rows. singleSetLiwaiView can overwrite it from the rows
        // after they are rebuilt.
        mRadioGroupChoseOneorAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_ManzuOne) {
                    logic = 1;
                } else if (checkedId == R.id.rb_ManzuAll) {
                    logic = 0;
                }

            }
        });
        // Registered before the chain starts so popup and row events reach the onEventMainThread
        // handlers; unregistered in onDestroy.
        ManagedEventBus.getInstance().register(this);
        requestGetInitData();
    }

    /**
     * Handles a pick from the popup list: closes the popup opened by showPupwindow, keeps the
     * event's value as the key to submit, and shows its display text.
     */
    public void onEventMainThread(ImsWarnMapAdapter.PointChoseEvent event) {
        if (event != null) {
            mListPopWindow.dissmiss();
            value = event.getValue();
            tvChoseBaojingzhi.setText(event.getValuetoshow());
        }
    }

    CustomPopWindow mListPopWindow;

    @Override
    protected int getContainerView() {
        return R.layout.ims_fragment_warnset_value;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the running step stops later steps, such as setDataToView, from touching
        // views that are about to be unbound.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }

    @OnClick({R.id.btnCancel, R.id.btnSubmit, R.id.llTianjiaTiaojian, R.id.tvChoseBaojingzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                getActivity().finish();
                break;
            case R.id.btnSubmit:
                // Cleared on each submit so that repeated taps, for example after a failed check,
                // still send exactly one level entry.
                levels.clear();
                if ("100003".equals(dataType)) {
                    // The typed text becomes the value; an empty field or no chosen level stops
                    // the submit with a toast.
                    value = tvChoseBaojingzhi.getText().toString().trim();
                    if (TextUtils.isEmpty(value)) {
                        showToast("请输入报警值");
                        break;
                    }

                    if (level == -1) {
                        showToast("请选择报警等级");
                        break;
                    }
                    ImsWarnSetData.LevelsBean tempb = new ImsWarnSetData.LevelsBean();
                    tempb.setLevel("" + level);
                    tempb.setValue(value);
                    levels.add(tempb);
                } else {
                    // Here value comes from the popup or from the loaded setting, so a loaded
                    // setting passes without opening the popup again.
                    if (TextUtils.isEmpty(value)) {
                        showToast("请选择报警值");
                        break;
                    }

                    if (level == -1) {
                        showToast("请选择报警等级");
                        break;
                    }
                    ImsWarnSetData.LevelsBean tempb = new ImsWarnSetData.LevelsBean();
                    tempb.setLevel("" + level);
                    tempb.setValue(value);
                    levels.add(tempb);
                }

                // The four timing fields are only checked for emptiness; their text is sent
                // without parsing.
                alarmDelay = edYanshibaojing.getText().toString().trim();
                normalDelay = edZhengchangbaocishijian.getText().toString().trim();
                alarmCount = edBaojingcishu.getText().toString().trim();
                alarmInterval = edJiangeshijian.getText().toString().trim();
                if (TextUtils.isEmpty(alarmDelay)) {
                    showToast("延时报警不能为空");
                    break;
                }

                if (TextUtils.isEmpty(normalDelay)) {
                    showToast("正常保持时间不能为空");
                    break;
                }

                if (TextUtils.isEmpty(alarmCount)) {
                    showToast("报警次数不能为空");
                    break;
                }

                if (TextUtils.isEmpty(alarmInterval)) {
                    showToast("间隔时间不能为空");
                    break;
                }

                // Rebuilt from the rows each submit. A row without an originId, or with alarm
                // value "-1" (no state chosen), stops the whole submit with a toast.
                otherCondition.clear();
                for (int i = 0; i < otherConditionGet.size(); i++) {
                    ImsWarnGetData.DataBean.OtherConditionBean tempOtherConditionBean = otherConditionGet.get(i);
                    if (TextUtils.isEmpty(tempOtherConditionBean.getOriginId())) {
                        showToast("有报警例外未填完，请先完成或删除");
                        return;
                    }

                    if ("-1".equals(tempOtherConditionBean.getAlarmValue())) {
                        showToast(tempOtherConditionBean.getOriginName() + "需要选择例外状态");
                        return;
                    }

                    ImsWarnSetData.OtherConditionBean upotherbean = new ImsWarnSetData.OtherConditionBean();
                    upotherbean.setOriginId(tempOtherConditionBean.getOriginId());
                    boolean toupalarm = false;
                    // "true" maps to true; "false" and any other string leave it false.
                    switch (tempOtherConditionBean.getAlarmValue()) {
                        case "true":
                            toupalarm = true;
                            break;
                        case "false":
                            toupalarm = false;
                            break;
                    }
                    upotherbean.setAlarmValue(toupalarm);
                    // Every condition gets the current logic, not the logic stored on its own row.
                    upotherbean.setLogic("" + logic);
                    otherCondition.add(upotherbean);
                }
                // Fields with no loaded setting keep their defaults: "" for id and
                // alarmOriginPoint, "-1" for fixedFlag. The spType id is dataType.
                ImsWarnSetData tempImsWarnSetData = new ImsWarnSetData();
                tempImsWarnSetData.setId(id);
                tempImsWarnSetData.setFixedFlag(fixedFlag);
                tempImsWarnSetData.setAlarmOriginPoint(alarmOriginPoint);
                tempImsWarnSetData.setSpId(spId);
                ImsWarnSetData.SpTypeBean tempsptypebean = new ImsWarnSetData.SpTypeBean();
                tempsptypebean.setId(dataType);
                tempImsWarnSetData.setSpType(tempsptypebean);
                tempImsWarnSetData.setAlarmDelay(alarmDelay);
                tempImsWarnSetData.setNormalDelay(normalDelay);
                tempImsWarnSetData.setAlarmCount(alarmCount);
                tempImsWarnSetData.setAlarmInterval(alarmInterval);
                tempImsWarnSetData.setLevels(levels);
                tempImsWarnSetData.setOtherCondition(otherCondition);
                requestSetData(tempImsWarnSetData);
                break;
            case R.id.llTianjiaTiaojian:
                // New rows start with the current logic, so rebuilding the rows keeps the radio
                // choice. A condition is chosen from the allowed condition points, which come with
                // the second initial request.
                if (mImsAllowConditiaonSpData == null) {
                    showToast("没有可供选择数据");
                    return;
                }
                ImsWarnGetData.DataBean.OtherConditionBean tempdata = new ImsWarnGetData.DataBean.OtherConditionBean();
                tempdata.setLogic(logic);
                otherConditionGet.add(tempdata);
                singleSetLiwaiView();
                break;
            case R.id.tvChoseBaojingzhi:
                // For "100003" the field is typed into directly, so a tap does nothing more.
                if (!"100003".equals(dataType)) {
                    showPupwindow();
                }
                break;
        }
    }

    /**
     * The value map is only set after the last initial request succeeds. Until then, as with an
     * empty map, there is nothing to choose.
     */
    void showPupwindow() {
        if (mImsGetAndSonYingsheData == null || mImsGetAndSonYingsheData.getData().size() == 0) {
            showToast("没有可供选择数据");
        } else {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ims_set_warn_baojingzhi, null);
            List<String> templist = new ArrayList<>();
            // Each entry joins key and display text with "eway", e.g. key "1" with text "A" gives
            // "1ewayA". ImsWarnMapAdapter gets these strings.
            for (String key : mImsGetAndSonYingsheData.getData().keySet()) {
                templist.add(key + "eway" + mImsGetAndSonYingsheData.getData().get(key));
            }
            ListView listView = contentView.findViewById(R.id.listview);
            ImsWarnMapAdapter tempadpter = new ImsWarnMapAdapter(getActivity(), templist);
            listView.setAdapter(tempadpter);

            // The width -1 and height -2 have the values of ViewGroup.LayoutParams MATCH_PARENT
            // and WRAP_CONTENT.
            mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .size(-1, -2)
                    .create()
                    .showAsDropDown(tvChoseBaojingzhi, 0, 0);
        }


    }

    /**
     * Payload lists reused across submits; both are cleared before they are filled again.
     */
    private List<ImsWarnSetData.LevelsBean> levels = new ArrayList<>();
    private List<ImsWarnSetData.OtherConditionBean> otherCondition = new ArrayList<>();


    @BindView(R.id.mRadioGroupChoseOneorAll)
    RadioGroup mRadioGroupChoseOneorAll;
    @BindView(R.id.rb_ManzuAll)
    RadioButton rb_ManzuAll;
    @BindView(R.id.rb_ManzuOne)
    RadioButton rb_ManzuOne;
    private ImsCanLinkWarnSpData mImsCanLinkWarnSpData;
    private ImsCanLinkWarnSpData.DataBean mChosedCanLinkWarnData;
    /**
     * Set by the second initial request. While it is null, adding a condition shows a toast
     * instead of a row.
     */
    private ImsAllowConditiaonSpData mImsAllowConditiaonSpData;
    /**
     * Set by the last initial request; needed to show and choose non-"100003" values.
     */
    private ImsGetAndSonYingsheData mImsGetAndSonYingsheData;


    /**
     * Runs only after the value map arrives, because for non-"100003" types the loaded key is
     * turned into display text through that map. With a key "1" mapped to "A", the field shows "A"
     * while value stays "1".
     */
    public void setDataToView() {
        if (levelsget.size() > 0) {
            ImsWarnGetData.DataBean.LevelsBean templevelsbean = levelsget.get(0);
            level = templevelsbean.getLevel();
            value = templevelsbean.getValue();
            // A loaded level outside 1 to 3 checks no radio button, but level keeps that number
            // and submit sends it.
            switch (level) {
                case 1:
                    rbYiji.setChecked(true);
                    break;
                case 2:
                    rbErji.setChecked(true);
                    break;
                case 3:
                    rbSanji.setChecked(true);
                    break;
            }
            if ("100003".equals(dataType)) {
                tvChoseBaojingzhi.setText(value);
            } else {
                String tempvaluetoshow = mImsGetAndSonYingsheData.getData().get(value);
                tvChoseBaojingzhi.setText(tempvaluetoshow);
            }

        }
        // Also runs when no setting was loaded; the fields then show their empty defaults.
        edYanshibaojing.setText(alarmDelay);
        edZhengchangbaocishijian.setText(normalDelay);
        edBaojingcishu.setText(alarmCount);
        edJiangeshijian.setText(alarmInterval);
        singleSetLiwaiView();
    }

    /**
     * Rebuilds every row view from scratch, so indices given to the views always match the list.
     * With no rows it shows the add-condition layout instead of the result layout.
     */
    public void singleSetLiwaiView() {
        if (otherConditionGet.size() > 0) {
            llTianjiaTiaojian.setVisibility(View.GONE);
            llTianjiaTiaojianResult.setVisibility(View.VISIBLE);
            llDongTaiTianjia.removeAllViews();
            // Ends as the logic of the last row. For rows with logic 1 then 0, logic becomes 0 and
            // rb_ManzuAll is checked. A value other than 0 or 1 changes logic but leaves both
            // radios as they were.
            int templogic = -1;
            for (int i = 0; i < otherConditionGet.size(); i++) {
                ImsLiwaiItemView tempview = new ImsLiwaiItemView(getActivity(), otherConditionGet, otherConditionGet.get(i),
                        mImsAllowConditiaonSpData, i);
                llDongTaiTianjia.addView(tempview);
                templogic = otherConditionGet.get(i).getLogic();
            }
            logic = templogic;
            switch (templogic) {

                case 0:
                    rb_ManzuAll.setChecked(true);
                    break;
                case 1:
                    rb_ManzuOne.setChecked(true);
                    break;
            }
        } else {
            llTianjiaTiaojian.setVisibility(View.VISIBLE);
            llTianjiaTiaojianResult.setVisibility(View.GONE);
        }

    }

    /**
     * Only shows a toast; the row view decides when to post this event.
     */
    public void onEventMainThread(ImsLiwaiItemView.CanNotAddEvent event) {
        if (event != null) {
            showToast("改点位已添加，请选择其它点位");
        }
    }

    /**
     * Flag 0 removes the row at the reported position and rebuilds the rest. Flag 1 adds a blank
     * row with the current logic, unless there are already as many rows as allowed points. With 3
     * allowed points and 3 rows, it shows a toast and adds nothing.
     */
    public void onEventMainThread(ImsLiwaiItemView.DeleteOrAddEvent event) {
        if (event != null) {
            switch (event.getFlag()) {
                case 0:
                    otherConditionGet.remove(event.getPosition());
                    singleSetLiwaiView();
                    break;
                case 1:
                    if (mImsAllowConditiaonSpData.getData().size()
                            == otherConditionGet.size()) {
                        showToast("已无更多点位添加");
                        break;
                    }
                    ImsWarnGetData.DataBean.OtherConditionBean tempdata = new ImsWarnGetData.DataBean.OtherConditionBean();
                    tempdata.setLogic(logic);
                    otherConditionGet.add(tempdata);
                    singleSetLiwaiView();
                    break;
            }
        }
    }


    /**
     * First step of the initial chain, and the only one that shows the loading indicator. The
     * loaded values are used only when the setting has a non-empty id; otherwise the defaults
     * stay. On status 0 the chain goes on in either case. Any other status, or a failure, ends it.
     */
    public void requestGetInitData() {
        showLoading();
        mSubscription = DeviceNetService.getImsWarnHuoQuAPI()
                .getData(mToken, spId, dataType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsWarnGetData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                        LogCatUtil.ewayLog(e.toString());
                    }

                    @Override
                    public void onNext(ImsWarnGetData imsWarnGetData) {
                        stopLoading();
                        if (imsWarnGetData.getStatus() == 0) {
                            if (imsWarnGetData.getData() != null && !TextUtils.isEmpty(imsWarnGetData.getData().getId())) {
                                id = imsWarnGetData.getData().getId();
                                fixedFlag = imsWarnGetData.getData().getFixedFlag();
                                alarmOriginPoint = imsWarnGetData.getData().getAlarmOriginPoint();
                                levelsget = imsWarnGetData.getData().getLevels();
                                alarmDelay = imsWarnGetData.getData().getAlarmDelay();
                                normalDelay = imsWarnGetData.getData().getNormalDelay();
                                alarmCount = imsWarnGetData.getData().getAlarmCount();
                                alarmInterval = imsWarnGetData.getData().getAlarmInterval();
                                // Appends to the rows already in the list rather than replacing
                                // them.
                                if (imsWarnGetData.getData().getOtherCondition().size() > 0) {
                                    otherConditionGet.addAll(imsWarnGetData.getData().getOtherCondition());
                                }
                            }
                            requestGetAllowConditionSp();
                        } else {
                            showToast(imsWarnGetData.getMsg());
                        }
                    }
                });
    }

    /**
     * Not part of the initial chain; on status 0 it stores the result in mImsCanLinkWarnSpData.
     * Its subscription is not kept in mSubscription.
     */
    public void requetGetAllowLinkSp() {

        DeviceNetService.getImsWarnGetAllowLinkAPI()
                .getData(mToken, spId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsCanLinkWarnSpData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsCanLinkWarnSpData imsCanLinkWarnSpData) {
                        if (imsCanLinkWarnSpData.getStatus() == 0) {
                            mImsCanLinkWarnSpData = imsCanLinkWarnSpData;
                        } else {
                            showToast(imsCanLinkWarnSpData.getMsg());
                        }
                    }
                });
    }

    /**
     * Second step. A failure or a non-zero status ends the chain and leaves
     * mImsAllowConditiaonSpData null.
     */
    public void requestGetAllowConditionSp() {
        mSubscription = DeviceNetService.getImsWarnGetAllowConditionSpAPI()
                .getData(mToken, spId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsAllowConditiaonSpData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogCatUtil.ewayLog(e.toString());
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsAllowConditiaonSpData imsAllowConditiaonSpData) {
                        if (imsAllowConditiaonSpData.getStatus() == 0) {
                            mImsAllowConditiaonSpData = imsAllowConditiaonSpData;
                            requestGetWarnSpValueMap();
                        } else {
                            showToast(imsAllowConditiaonSpData.getMsg());
                        }

                    }
                });
    }

    /**
     * Last step. Success stores the map and fills the form. On failure the map stays null, the
     * popup has nothing to offer, and setDataToView never runs.
     */
    public void requestGetWarnSpValueMap() {
        mSubscription = DeviceNetService.getImsWarnGetSpValueMapAPI()
                .getData(mToken, spId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsGetAndSonYingsheData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsGetAndSonYingsheData imsGetAndSonYingsheData) {
                        if (imsGetAndSonYingsheData.getStatus() == 0) {
                            mImsGetAndSonYingsheData = imsGetAndSonYingsheData;
                            ImsWarnSetValueFragment.this.setDataToView();
                        } else {
                            showToast("请求失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Sends the assembled setting. Status 0 shows the server message and finishes the activity;
     * any other status shows the message and keeps the form open so the user can submit again.
     */
    public void requestSetData(ImsWarnSetData tempImsWarnSetData) {
        showLoading();
        DeviceNetService.getImsWarnXiugaiAPI()
                .getData(mToken, tempImsWarnSetData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean.getStatus() == 0) {
                            showToast(baseBean.getMsg());
                            ImsWarnSetValueFragment.this.getActivity().finish();
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }


}
