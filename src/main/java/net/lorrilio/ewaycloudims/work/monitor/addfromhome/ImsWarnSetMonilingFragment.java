/*
 * Loads, edits and saves the alarm settings of one point, given by the "spId" and "dataType"
 * arguments. initViews binds the views, wires the two radio groups to fixedFlag and logic,
 * registers for bus events and starts a chain of three requests: saved settings, then linkable
 * points, then allowed condition points. Only when the last request succeeds does setDataToView
 * fill the form. Bus events from the link popup and from each condition row change
 * alarmOriginPoint and otherConditionGet, and singleSetLiwaiView rebuilds the rows from that list.
 * Submit checks the form, builds an ImsWarnSetData with three levels and the converted conditions,
 * and posts it.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

public class ImsWarnSetMonilingFragment extends EWayBaseFragment {

    @BindView(R.id.rbBendianwei)
    RadioButton rbBendianwei;
    @BindView(R.id.rbGuanlianqita)
    RadioButton rbGuanlianqita;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.tvChoseDianwei)
    TextView tvChoseDianwei;
    @BindView(R.id.edYijixiaxian)
    EditText edYijixiaxian;
    @BindView(R.id.origin_picture_cb1_left)
    CheckBox origin_picture_cb1_left;
    @BindView(R.id.edYijishangxian)
    EditText edYijishangxian;
    @BindView(R.id.origin_picture_cb1_right)
    CheckBox origin_picture_cb1_right;
    @BindView(R.id.edErjixiaxian)
    EditText edErjixiaxian;
    @BindView(R.id.origin_picture_cb2_left)
    CheckBox origin_picture_cb2_left;
    @BindView(R.id.edErjishangxian)
    EditText edErjishangxian;
    @BindView(R.id.origin_picture_cb2_right)
    CheckBox origin_picture_cb2_right;
    @BindView(R.id.edSanjixiaxian)
    EditText edSanjixiaxian;
    @BindView(R.id.origin_picture_cb3_left)
    CheckBox origin_picture_cb3_left;
    @BindView(R.id.edSanjishangxian)
    EditText edSanjishangxian;
    @BindView(R.id.origin_picture_cb3_right)
    CheckBox origin_picture_cb3_right;
    @BindView(R.id.edYanshibaojing)
    EditText edYanshibaojing;
    @BindView(R.id.edZhengchangbaocishijian)
    EditText edZhengchangbaocishijian;
    @BindView(R.id.edBaojingcishu)
    EditText edBaojingcishu;
    @BindView(R.id.edJiangeshijian)
    EditText edJiangeshijian;
    @BindView(R.id.llTianjiaTiaojian)
    LinearLayout llTianjiaTiaojian;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.llTianjiaTiaojianResult)
    LinearLayout llTianjiaTiaojianResult;
    @BindView(R.id.llDongTaiTianjia)
    LinearLayout llDongTaiTianjia;
    Unbinder unbinder;

    /**
     * Replaced by the saved levels in the first request's onNext. Only setDataToView reads it, and
     * it matches entries by their level value rather than their position.
     */
    private List<ImsWarnGetData.DataBean.LevelsBean> levelsget = new ArrayList<>();

    /**
     * The linked-point entry picked in the popup. Its id becomes alarmOriginPoint and its name is
     * shown in tvChoseDianwei.
     */
    private ImsCanLinkWarnSpData.DataBean mChosedCanLinkWarnData;
    /**
     * Built in showPupwindow and dismissed by the PointChoseEvent handler, so that event is
     * expected only after the popup has been shown.
     */
    CustomPopWindow mListPopWindow;
    /**
     * Read from the stored login info in initViews and sent with every request.
     */
    private String mToken;
    private String spId;
    /**
     * Taken from the arguments. Every fetch sends spId, and on submit dataType goes into the
     * SpTypeBean id.
     */
    private String dataType;

    //id为空则是新增
    private String id = "";
    //0选择关联点位---alarmOriginPoint就是被关联的id值
    //1选择本点位----alarmOriginPoint为空字段
    private String fixedFlag = "-1";
    /**
     * Empty while no linked point is chosen. Each switch of mRadioGroup empties it again.
     */
    private String alarmOriginPoint = "";
    /**
     * These four are copied from the saved settings and shown in the edits. On submit they are
     * read back from the edits, so the edits are what is sent.
     */
    private String alarmDelay = "";
    private String normalDelay = "";
    private String alarmCount = "";
    private String alarmInterval = "";
    /**
     * Working list of condition rows. Each row view gets this list together with its own index,
     * and DeleteOrAddEvent positions index into it.
     */
    private List<ImsWarnGetData.DataBean.OtherConditionBean> otherConditionGet = new ArrayList<>();


    //    logic为1时任一满足，logic为0时全部满足，默认任一满足
    private int logic = 1;

    /**
     * Both lists are cleared and refilled on every submit, and these same list objects are handed
     * to the ImsWarnSetData.
     */
    private List<ImsWarnSetData.LevelsBean> levels = new ArrayList<>();
    private List<ImsWarnSetData.OtherConditionBean> otherCondition = new ArrayList<>();
    /**
     * Null until the third request succeeds. It is handed to every row view, and its data size
     * caps how many rows can be added through DeleteOrAddEvent.
     */
    private ImsAllowConditiaonSpData mImsAllowConditiaonSpData;

    @BindView(R.id.rb_ManzuOne)
    RadioButton rb_ManzuOne;
    @BindView(R.id.rb_ManzuAll)
    RadioButton rb_ManzuAll;
    @BindView(R.id.mRadioGroupChoseOneorAll)
    RadioGroup mRadioGroupChoseOneorAll;
    /**
     * Set by the second request. setDataToView in the "0" case and the PointChoseEvent handler
     * read its data, so they rely on the chain having got this far.
     */
    private ImsCanLinkWarnSpData mImsCanLinkWarnSpData;
    /**
     * The running request of the initial chain. Each step replaces the one that started it, and
     * onDestroyView cancels it, so the chain stops with the screen.
     */
    private Subscription mSubscription;

    @Override
    protected void initViews(View viewContainer) {
        super.initViews(viewContainer);
        mToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();

        // The arguments must carry both "spId" and "dataType" as strings.
        spId = getArguments().getString("spId");
        dataType = getArguments().getString("dataType");

        // Binding has to come before the listeners below, because the bound fields are null until
        // then.
        unbinder = ButterKnife.bind(this, viewContainer);
        // Both branches clear the chosen linked point and its label, so a point picked before the
        // mode changed is never kept. Calling setChecked in code also fires this listener.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbBendianwei) {
                    fixedFlag = "1";
                    tvChoseDianwei.setText("");
                    alarmOriginPoint = "";
                } else if (checkedId == R.id.rbGuanlianqita) {
                    fixedFlag = "0";
                    alarmOriginPoint = "";
                    tvChoseDianwei.setText("");
                }
            }
        });

//满足一个，logic为1;全部为0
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

        // Registration lets the three onEventMainThread handlers receive events. It is paired with
        // the unregister in onDestroy.
        ManagedEventBus.getInstance().register(this);

        // Starts the three-step request chain. The form stays at its defaults until that chain
        // ends in setDataToView.
        requestGetInitData();
    }

    /**
     * event.getPos() is used directly as an index into mImsCanLinkWarnSpData, which works because
     * showPupwindow builds the adapter's names in the same order. For example, pos 2 takes the
     * third entry: its spName is shown and its id is stored.
     */
    public void onEventMainThread(ImsWarnLinkAdapter.PointChoseEvent event) {
        if (event == null) return;
        mChosedCanLinkWarnData = mImsCanLinkWarnSpData.getData().get(event.getPos());
        tvChoseDianwei.setText(mChosedCanLinkWarnData.getSpName());
        alarmOriginPoint = mChosedCanLinkWarnData.getId();
        mListPopWindow.dissmiss();
    }

    /**
     * Raised by a row view when its chosen point is already used by another row.
     */
    public void onEventMainThread(ImsLiwaiItemView.CanNotAddEvent event) {
        if (event == null) return;
        showToast("改点位已添加，请选择其它点位");
    }

    /**
     * Flag 0 removes the row at that position and rebuilds every row, so each view's index matches
     * the list again: with rows 0, 1, 2, deleting 1 turns the old row 2 into index 1. Flag 1
     * appends a blank row. Any other flag is ignored.
     */
    public void onEventMainThread(ImsLiwaiItemView.DeleteOrAddEvent event) {
        if (event == null) return;
        switch (event.getFlag()) {
            case 0://删除
                otherConditionGet.remove(event.getPosition());
                singleSetLiwaiView();
                break;
            case 1://添加
                // With three allowed condition points and three rows the sizes are equal, so only
                // the toast is shown and no row is added.
                if (mImsAllowConditiaonSpData.getData().size() == otherConditionGet.size()) {
                    showToast("已无更多点位添加");
                    return;
                } else {
                    ImsWarnGetData.DataBean.OtherConditionBean tempdata = new ImsWarnGetData.DataBean.OtherConditionBean();
                    tempdata.setLogic(logic);
                    otherConditionGet.add(tempdata);
                    singleSetLiwaiView();
                }

                break;
        }
    }


    @OnClick({R.id.btnSubmit, R.id.btnCancel, R.id.tvChoseDianwei, R.id.llTianjiaTiaojian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Becomes false on a failed point check or a failed row check, and the request is
                // sent only while it is still true.
                boolean canContinue = true;
                // "-1" is the starting value. It remains only when neither radio was checked and
                // the saved settings gave no flag.
                switch (fixedFlag) {
                    case "-1":
                        showToast("请先选择告警点位");
                        canContinue = false;
                        break;
                    case "0":
                        if (TextUtils.isEmpty(alarmOriginPoint)) {
                            showToast("请先选择关联点位");
                            canContinue = false;
                        }
                        break;
                    case "1":
                        break;
                }

                //获取levels
                if (canContinue) {
                    // The bound fields are sent as trimmed text without any numeric check. Each
                    // checkbox becomes 1 when checked and 0 when not.
                    String l1xia = edYijixiaxian.getText().toString().trim();
                    boolean l1xiab = origin_picture_cb1_left.isChecked();
                    String l1shang = edYijishangxian.getText().toString().trim();
                    boolean l1shangb = origin_picture_cb1_right.isChecked();

                    ImsWarnSetData.LevelsBean l1 = new ImsWarnSetData.LevelsBean();
                    l1.setLevel("1");//一级告警
                    l1.setMinValue(l1xia);
                    l1.setMinEnabled(l1xiab ? 1 : 0);
                    l1.setMaxValue(l1shang);
                    l1.setMaxEnabled(l1shangb ? 1 : 0);

                    String l2xia = edErjixiaxian.getText().toString().trim();
                    boolean l2xiab = origin_picture_cb2_left.isChecked();
                    String l2shang = edErjishangxian.getText().toString().trim();
                    boolean l2shangb = origin_picture_cb2_right.isChecked();

                    ImsWarnSetData.LevelsBean l2 = new ImsWarnSetData.LevelsBean();
                    l2.setLevel("2");//二级告警
                    l2.setMinValue(l2xia);
                    l2.setMinEnabled(l2xiab ? 1 : 0);
                    l2.setMaxValue(l2shang);
                    l2.setMaxEnabled(l2shangb ? 1 : 0);

                    String l3xia = edSanjixiaxian.getText().toString().trim();
                    boolean l3xiab = origin_picture_cb3_left.isChecked();
                    String l3shang = edSanjishangxian.getText().toString().trim();
                    boolean l3shangb = origin_picture_cb3_right.isChecked();

                    ImsWarnSetData.LevelsBean l3 = new ImsWarnSetData.LevelsBean();
                    l3.setLevel("3");//三级告警
                    l3.setMinValue(l3xia);
                    l3.setMinEnabled(l3xiab ? 1 : 0);
                    l3.setMaxValue(l3shang);
                    l3.setMaxEnabled(l3shangb ? 1 : 0);
                    // Every submit sends exactly three levels, 1, 2 and 3, in that order, even
                    // when their fields are empty.
                    levels.clear();
                    levels.add(l1);
                    levels.add(l2);
                    levels.add(l3);

                    alarmDelay = edYanshibaojing.getText().toString().trim();
                    normalDelay = edZhengchangbaocishijian.getText().toString().trim();
                    alarmCount = edBaojingcishu.getText().toString().trim();
                    alarmInterval = edJiangeshijian.getText().toString().trim();

                    // A break here leaves the outer switch case. Submit therefore stops at the
                    // first empty field, checked in this order, and shows only that field's toast.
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
                    otherCondition.clear();
                    // The loop stops at the first incomplete row. A row with an empty originId, or
                    // one whose alarmValue is still "-1", blocks the request, and the second case
                    // names the row's point.
                    for (int i = 0; i < otherConditionGet.size(); i++) {
                        ImsWarnGetData.DataBean.OtherConditionBean tempOtherConditionBean = otherConditionGet.get(i);
                        if (TextUtils.isEmpty(tempOtherConditionBean.getOriginId())) {
                            showToast("有报警例外未填完，请先完成或删除");
                            canContinue = false;
                            break;
                        } else if ("-1".equals(tempOtherConditionBean.getAlarmValue())) {
                            showToast(tempOtherConditionBean.getOriginName() + "需要选择例外状态");
                            canContinue = false;
                            break;
                        } else {
                            ImsWarnSetData.OtherConditionBean upotherbean = new ImsWarnSetData.OtherConditionBean();
                            upotherbean.setOriginId(tempOtherConditionBean.getOriginId());
                            boolean toupalarm = false;
                            // "true" maps to true. "false" and any other value leave toupalarm at
                            // false.
                            switch (tempOtherConditionBean.getAlarmValue()) {
                                case "true":
                                    toupalarm = true;
                                    break;
                                case "false":
                                    toupalarm = false;
                                    break;

                            }
                            upotherbean.setAlarmValue(toupalarm);
                            // The fragment's current logic is sent as a string, for example "1",
                            // and it is the same for every row, whatever each row holds.
                            upotherbean.setLogic(logic + "");
                            otherCondition.add(upotherbean);
                        }
                    }

                    if (canContinue){
                        ImsWarnSetData tempImsWarnSetData = new ImsWarnSetData();
                        // The id comes from the saved settings, or stays "" when none were loaded.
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
                    }
                }


                break;
            case R.id.btnCancel:
                // Closes the host activity without saving anything.
                getActivity().finish();
                break;
            case R.id.tvChoseDianwei:

                // The picker opens only in linked-point mode, when fixedFlag is "0".
                if (!"0".equals(fixedFlag)) {
                    showToast("需先选中关联其他点位");
                    return;
                }

                showPupwindow();

                break;
            case R.id.llTianjiaTiaojian:
                // Adds the first condition. After this, singleSetLiwaiView hides this button and
                // further conditions come through DeleteOrAddEvent. A condition is chosen from the
                // allowed condition points, which come with the last initial request.
                if (mImsAllowConditiaonSpData == null) {
                    showToast("没有可供选择数据");
                    return;
                }
                // The new row has no originId, so submit is refused until that row is filled in or
                // deleted.
                ImsWarnGetData.DataBean.OtherConditionBean tempdata = new ImsWarnGetData.DataBean.OtherConditionBean();
                tempdata.setLogic(logic);
                otherConditionGet.add(tempdata);
                singleSetLiwaiView();
                break;
        }
    }

    /**
     * The linked-point list is only set after the second initial request succeeds. Until then, as
     * with an empty list, there is nothing to choose.
     */
    void showPupwindow() {
        if (mImsCanLinkWarnSpData == null || mImsCanLinkWarnSpData.getData().size() == 0) {
            showToast("没有可供选择数据");
            return;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ims_set_warn_liwai, null);

        // The names are added in data order, so an adapter position equals the data index that
        // PointChoseEvent later uses.
        List<String> templist = new ArrayList<>();
        for (int i = 0; i < mImsCanLinkWarnSpData.getData().size(); i++) {
            templist.add(mImsCanLinkWarnSpData.getData().get(i).getSpName());
        }
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        ImsWarnLinkAdapter tempadpter = new ImsWarnLinkAdapter(getActivity(), templist);
        listView.setAdapter(tempadpter);

        // The popup is full width and dropped under tvChoseDianwei with a dimmed background. It is
        // kept in mListPopWindow so the choice handler can dismiss it.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.70f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAsDropDown(tvChoseDianwei, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in initViews. After this, bus events no longer reach the
        // handlers.
        ManagedEventBus.getInstance().unregister(this);
    }

    @Override
    protected int getContainerView() {
        return R.layout.ims_fragment_warnset_moniliang;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Holds whichever chain step is running. Unsubscribing before unbind keeps a late onNext
        // from filling views that are gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public String getHeaderTitle() {
        return "点位报警设置";
    }

    /**
     * Fills the form from the fields set by the first request. It runs only after the third
     * request succeeds, so both point lists are loaded. With fixedFlag "-1" neither radio is
     * checked.
     */
    public void setDataToView() {
        switch (fixedFlag) {
            case "1":
                rbBendianwei.setChecked(true);
                break;
            case "0":
                // The copy is needed because setChecked fires the mRadioGroup listener, which
                // empties alarmOriginPoint. The loop restores the value only when it matches an
                // entry id. If the saved id is not in the list, the label stays blank and
                // alarmOriginPoint stays "", so submit asks for a linked point.
                String tempalarmOriginPoint = alarmOriginPoint;
                rbGuanlianqita.setChecked(true);
                for (int i = 0; i < mImsCanLinkWarnSpData.getData().size(); i++) {
                    String tempid = mImsCanLinkWarnSpData.getData().get(i).getId();
                    String tempname = mImsCanLinkWarnSpData.getData().get(i).getSpName();
                    if (!TextUtils.isEmpty(tempalarmOriginPoint) && tempalarmOriginPoint.equals(tempid)) {
                        tvChoseDianwei.setText(tempname);
                        alarmOriginPoint = tempalarmOriginPoint;
                    }
                }
                break;
        }

        // Entries are placed by their getLevel value. Levels other than 1–3 are skipped, and
        // enabled values other than 0 or 1 leave their checkbox unchanged.
        for (int i = 0; i < levelsget.size(); i++) {
            ImsWarnGetData.DataBean.LevelsBean tempLevelsBean = levelsget.get(i);
            int templevel = tempLevelsBean.getLevel();
            switch (templevel) {
                case 1:
                    edYijixiaxian.setText(tempLevelsBean.getMinValue());
                    int enableMin1 = tempLevelsBean.getMinEnabled();
                    switch (enableMin1) {
                        case 0:
                            origin_picture_cb1_left.setChecked(false);
                            break;
                        case 1:
                            origin_picture_cb1_left.setChecked(true);
                            break;
                    }
                    edYijishangxian.setText(tempLevelsBean.getMaxValue());
                    int enableMax1 = tempLevelsBean.getMaxEnabled();
                    switch (enableMax1) {
                        case 0:
                            origin_picture_cb1_right.setChecked(false);
                            break;
                        case 1:
                            origin_picture_cb1_right.setChecked(true);
                            break;
                    }
                    break;
                case 2:
                    edErjixiaxian.setText(tempLevelsBean.getMinValue());
                    int enableMin2 = tempLevelsBean.getMinEnabled();
                    switch (enableMin2) {
                        case 0:
                            origin_picture_cb2_left.setChecked(false);
                            break;
                        case 1:
                            origin_picture_cb2_left.setChecked(true);
                            break;
                    }
                    edErjishangxian.setText(tempLevelsBean.getMaxValue());
                    int enableMax2 = tempLevelsBean.getMaxEnabled();
                    switch (enableMax2) {
                        case 0:
                            origin_picture_cb2_right.setChecked(false);
                            break;
                        case 1:
                            origin_picture_cb2_right.setChecked(true);
                            break;
                    }
                    break;
                case 3:
                    edSanjixiaxian.setText(tempLevelsBean.getMinValue());
                    int enableMin3 = tempLevelsBean.getMinEnabled();
                    switch (enableMin3) {
                        case 0:
                            origin_picture_cb3_left.setChecked(false);
                            break;
                        case 1:
                            origin_picture_cb3_left.setChecked(true);
                            break;
                    }
                    edSanjishangxian.setText(tempLevelsBean.getMaxValue());
                    int enableMax3 = tempLevelsBean.getMaxEnabled();
                    switch (enableMax3) {
                        case 0:
                            origin_picture_cb3_right.setChecked(false);
                            break;
                        case 1:
                            origin_picture_cb3_right.setChecked(true);
                            break;
                    }
                    break;
            }
        }

        edYanshibaojing.setText(alarmDelay);
        edZhengchangbaocishijian.setText(normalDelay);
        edBaojingcishu.setText(alarmCount);
        edJiangeshijian.setText(alarmInterval);

        // Rebuilds the condition rows and sets logic and its radio to match the loaded rows.
        singleSetLiwaiView();

    }

    /**
     * 动态适应View
     */
    public void singleSetLiwaiView() {
        if (otherConditionGet.size() > 0) {
            llTianjiaTiaojian.setVisibility(View.GONE);
            llTianjiaTiaojianResult.setVisibility(View.VISIBLE);
            // Old row views are dropped and one is made for each entry with its index, so indices
            // always match the list after a change.
            llDongTaiTianjia.removeAllViews();
            int templogic = -1;
            for (int i = 0; i < otherConditionGet.size(); i++) {
                ImsLiwaiItemView tempview = new ImsLiwaiItemView(getActivity(), otherConditionGet, otherConditionGet.get(i), mImsAllowConditiaonSpData, i);
                llDongTaiTianjia.addView(tempview);
                templogic = otherConditionGet.get(i).getLogic();
            }
            // logic is taken from the last row, so rows with logic [1, 0] give logic 0 and check
            // rb_ManzuAll. Values other than 0 or 1 still set logic but leave both radios as they
            // were.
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
            // With no rows, the add entry is shown again and the row area is hidden.
            llTianjiaTiaojian.setVisibility(View.VISIBLE);
            llTianjiaTiaojianResult.setVisibility(View.GONE);
        }
    }


    /**
     * First step of the chain. Status 0 moves on even when nothing is saved (null data or an empty
     * id), and the form then keeps its defaults. Any other status shows the server message and
     * ends the chain, so both point lists stay null.
     */
    public void requestGetInitData() {
        showLoading();
        mSubscription = DeviceNetService.getImsWarnHuoQuAPI().getData(mToken, spId, dataType)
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
                            if (imsWarnGetData.getData() == null || TextUtils.isEmpty(imsWarnGetData.getData().getId())) {

                            } else {

                                id = imsWarnGetData.getData().getId();
                                fixedFlag = imsWarnGetData.getData().getFixedFlag();
                                alarmOriginPoint = imsWarnGetData.getData().getAlarmOriginPoint();
                                levelsget = imsWarnGetData.getData().getLevels();
                                alarmDelay = imsWarnGetData.getData().getAlarmDelay();
                                normalDelay = imsWarnGetData.getData().getNormalDelay();
                                alarmCount = imsWarnGetData.getData().getAlarmCount();
                                alarmInterval = imsWarnGetData.getData().getAlarmInterval();
                                // Saved conditions are added to the current list rather than
                                // replacing it.
                                if (imsWarnGetData.getData().getOtherCondition().size() > 0) {
                                    otherConditionGet.addAll(imsWarnGetData.getData().getOtherCondition());
                                }

                            }
                            // The next step runs only from here, so the three requests always run
                            // in order.
                            requetGetAllowLinkSp();

                        } else {
                            showToast(imsWarnGetData.getMsg());
                        }
                    }
                });
    }


    /**
     * Second step. The loading indicator was already stopped by the first step. A nonzero status
     * or an error ends the chain, so setDataToView never runs.
     */
    public void requetGetAllowLinkSp() {
        mSubscription = DeviceNetService.getImsWarnGetAllowLinkAPI().getData(mToken, spId)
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
                        // Status 0 keeps the list even when it is empty. showPupwindow handles the
                        // empty case.
                        if (imsCanLinkWarnSpData.getStatus() == 0) {
                            mImsCanLinkWarnSpData = imsCanLinkWarnSpData;
                            requestGetAllowConditionSp();
                        } else {
                            showToast(imsCanLinkWarnSpData.getMsg());
                        }
                    }
                });

    }

    /**
     * Last step. Its success is the only path to setDataToView, so the form is filled only when
     * all three requests succeed.
     */
    public void requestGetAllowConditionSp() {
        mSubscription = DeviceNetService.getImsWarnGetAllowConditionSpAPI().getData(mToken, spId)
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
                            // Must be set before setDataToView, because singleSetLiwaiView passes
                            // it to every row view.
                            mImsAllowConditiaonSpData = imsAllowConditiaonSpData;
                            setDataToView();
                        } else {
                            showToast(imsAllowConditiaonSpData.getMsg());
                        }
                    }
                });
    }


    /**
     * Status 0 shows the server message and closes the activity. Any other status shows the
     * message and keeps the form so the user can change it and submit again.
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
                            getActivity().finish();
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }

}
