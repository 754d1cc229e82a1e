/*
 * Builds a filter screen for a repair order list with three panels: a date range, a repairman list
 * and a device main-type list. Tapping a row switches between them, and both lists share one
 * ListView adapter. Each list is filled asynchronously with "name=id" strings, and the adapter
 * keeps one map of checked positions per list. On OK the screen checks the date pair and stores it
 * under "timerange" through AllCommonSpUtil. It then takes the id after "=" from the single
 * checked entry of each list and posts either EmptyOrderFilterEvent or RepairFilterEvent before
 * finishing the activity.
 */
package buiness.repair.frament;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.repair.adapter.RepairFilterAdapter;
import buiness.repair.model.bean.RepairPeoplesBean;
import buiness.repair.model.bean.RepairPeoplesDetailBean;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;
import buiness.user.repair.model.bean.DeviceSupertypeBean;
import buiness.user.repair.model.bean.DeviceSupertypeListBean;
import buiness.user.repair.model.bean.RepairFilterEvent;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import common.util.AllCommonSpUtil;

import core.bean.EmptyOrderFilterEvent;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RepairFilterFragment extends EWayBaseFragment implements View.OnClickListener {

    private TextView tvMan, clearFilter, msg_tv,tvClearTime;//检修人
    private ImageView return_iv, ivRight2, ivRight3, ivRight4;

    /**
     * 列表
     */
    private ListView listview;

    /**
     * Empty list the adapter starts with, until relative3 or relative4 swaps in a real list.
     */
    private List<String> mlist = new ArrayList<String>();

    /**
     * Entries are "employeename=employeeid"; the "全部=" entry sits at index 0 only when the server
     * returned at least one employee.
     */
    private List<String> mlistMan = new ArrayList<String>();
    /**
     * Entries are "typename=devicetypeid"; the "全部=" entry is added at index 0 before the request,
     * so it is present even when the request fails.
     */
    private List<String> mListMajor = new ArrayList<String>();

    private Button mbtReset,btOK;
    private RelativeLayout relative2, relative3, relative4;
    private RepairFilterAdapter mRepairFilterAdapter;

    private String ewayToken;
    private String loginid;

    /**
     * 下单日期赛选
     */
    private Button btChoseStartTime,btChoseEndTime;
    private LinearLayout llChoseDate;
    //设备主类 人员
    private String mFlag = "-1";

    @Override
    protected int getContainerView() {
        return R.layout.eway_repair_filter;
    }

    @Override
    protected void initViews(View paramView) {

        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

        return_iv = (ImageView) paramView.findViewById(R.id.return_iv);
        mbtReset = (Button) paramView.findViewById(R.id.mbtReset);
        btOK = (Button) paramView.findViewById(R.id.btOK);
        msg_tv = (TextView) paramView.findViewById(R.id.msg_tv);
        clearFilter = (TextView) paramView.findViewById(R.id.clearFilter);

        ivRight2 = (ImageView) paramView.findViewById(R.id.ivRight2);
        ivRight3 = (ImageView) paramView.findViewById(R.id.ivRight3);
        ivRight4 = (ImageView) paramView.findViewById(R.id.ivRight4);

        relative2 = (RelativeLayout) paramView.findViewById(R.id.relative2);
        relative3 = (RelativeLayout) paramView.findViewById(R.id.relative3);
        relative4 = (RelativeLayout) paramView.findViewById(R.id.relative4);

        tvMan = (TextView) paramView.findViewById(R.id.tvMan);

        listview = (ListView) paramView.findViewById(R.id.listview);

        //日期选择
        btChoseStartTime = (Button) paramView.findViewById(R.id.btChoseStartTime);
        btChoseEndTime = (Button) paramView.findViewById(R.id.btChoseEndTime);
        tvClearTime = (TextView) paramView.findViewById(R.id.tvClearTime);
        llChoseDate = (LinearLayout) paramView.findViewById(R.id.llChoseDate);

        tvMan.setText("维修员");


        mRepairFilterAdapter = new RepairFilterAdapter(getActivity(), mFlag, mlist);
        listview.setAdapter(mRepairFilterAdapter);
        msg_tv.setText("筛选");
        clearFilter.setVisibility(View.VISIBLE);
        relative2.setOnClickListener(this);
        relative3.setOnClickListener(this);
        relative4.setOnClickListener(this);
        return_iv.setOnClickListener(this);
        clearFilter.setOnClickListener(this);
        mbtReset.setOnClickListener(this);
        btOK.setOnClickListener(this);
        btChoseStartTime.setOnClickListener(this);
        btChoseEndTime.setOnClickListener(this);
        tvClearTime.setOnClickListener(this);
        // Both list requests start together and fill their lists independently.
        getdevicesupertype();
        requestPeoples();
    }


    /**
     * 设备主类
     */
    private void getdevicesupertype() {
        // "全部=".split("=") gives ["全部"], of length 1, so on OK choosing this entry turns into an
        // empty type id, which means no type filter.
        mListMajor.add("全部=");
        // Failure and finish are ignored here, so a failed request leaves only the "全部=" entry.
        EWayCommonHttpApi.getdevicesupertype(getActivity(), ewayToken, loginid, new OnCommonCallBack<DeviceSupertypeListBean>() {

            @Override
            public void onFail(int statusCode, String msg) {

            }

            @Override
            public void onFinsh() {

            }

            @Override
            public void onSuccess(int statusCode, String msg, DeviceSupertypeListBean t) {
                // The adapter is notified even when the repairman list is on screen; that redraw
                // does no harm.
                if (t.getOpjson() != null && t.getOpjson().size() > 0) {
                    for (int i = 0; i < t.getOpjson().size(); i++) {
                        mListMajor.add(t.getOpjson().get(i).getTypename() + "=" + t.getOpjson().get(i).getDevicetypeid());
                    }
                    mRepairFilterAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 维修员列表接口
     */
    private void requestPeoples() {
        showLoading();
        EWayCommonHttpApi.requestPeoplesList(getActivity(), ewayToken, loginid, "", new OnCommonCallBack<RepairPeoplesDetailBean>() {

            @Override
            public void onFinsh() {
                stopLoading();
            }

            @Override
            public void onFail(int statusCode, String msg) {
                stopLoading();
            }


            @Override
            public void onSuccess(int statusCode, String msg, RepairPeoplesDetailBean t) {
                stopLoading();
                if (isAdded() && !getActivity().isFinishing()) {
                    // An empty response leaves mlistMan empty, and then the repairman panel shows
                    // no rows at all.
                    if (t.getOpjson() == null || t.getOpjson().size() == 0) {
                        return;
                    }
                    mlistMan.add("全部=");
                    for (int i=0;i<t.getOpjson().size();i++){
                        mlistMan.add(t.getOpjson().get(i).getEmployeename()+"="+t.getOpjson().get(i).getEmployeeid());
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btOK:
                /**
                 * 1、判断是否选择年月日，选择了，开始时间和结束时间都要存在
                 */

                String tempbegindate = "";
                String tempenddate = "";
                // An empty button text means no date was chosen for that end.
                if (!TextUtils.isEmpty(btChoseStartTime.getText().toString())) {
                    tempbegindate = btChoseStartTime.getText().toString();
                }
                if (!TextUtils.isEmpty(btChoseEndTime.getText().toString())) {
                    tempenddate = btChoseEndTime.getText().toString();
                }

                // The two dates must be given together or not at all; a single date stops the
                // submit.
                if (!TextUtils.isEmpty(tempbegindate) && TextUtils.isEmpty(tempenddate)) {
                    showToast("请选择结束时间");
                    return;
                } else if (!TextUtils.isEmpty(tempenddate) && TextUtils.isEmpty(tempbegindate)) {
                    showToast("请选择开始时间");
                    return;
                } else {
                    if (!TextUtils.isEmpty(tempbegindate) && !TextUtils.isEmpty(tempenddate)) {
                        // Stored as "start 00:00:00=end 23:59:59", so the range covers both whole
                        // days.
                        AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "timerange", tempbegindate + " 00:00:00" + "=" + tempenddate + " 23:59:59");
                    }else{
                        // Storing "" replaces any range saved on an earlier visit.
                        AllCommonSpUtil.saveRepairListFilterInfo(getActivity(), "timerange", "");
                    }
                }

                /**
                 * 2，获取选中的维修员和设备主类
                 */
                String tempCreateman = "";
                String tempTypeid="";
                Map<Integer, Boolean> temp3 = mRepairFilterAdapter.getIsCheckMap3();
                //设备主类
                Map<Integer, Boolean> temp4 = mRepairFilterAdapter.getIsCheckMap4();
                // A value is taken only when exactly one position is checked. With two or more
                // checked, tempCreateman stays "" and no repairman filter is applied.
                if (temp3.size() > 0) {
                    if (temp3.size() == 1) {
                        for (Integer key : temp3.keySet()) {
                            int temposition = key;
                            // Map keys are list positions, so they must index the same mlistMan
                            // that was on screen when the rows were checked.
                            tempCreateman = mlistMan.get(temposition);
                        }
                    }

                }
                if (temp4.size() > 0) {
                    if (temp4.size() == 1) {
                        for (Integer key : temp4.keySet()) {
                            int temposition = key;
                            tempTypeid = mListMajor.get(temposition);
                        }
                    }

                }
                // For example, "name=42" splits into ["name","42"] and yields "42". Any entry that
                // does not split into exactly two parts, such as "全部=", yields "".
                if (!TextUtils.isEmpty(tempCreateman)) {
                    String[] temparr = tempCreateman.split("=");
                    if (temparr.length == 2) {
                        tempCreateman = temparr[1];
                    } else {
                        tempCreateman = "";
                    }
                }
                if (!TextUtils.isEmpty(tempTypeid)) {
                    String[] temparr = tempTypeid.split("=");
                    if (temparr.length == 2) {
                        tempTypeid = temparr[1];
                    } else {
                        tempTypeid = "";
                    }
                }

                boolean isEmptyTime = true;
                if(!TextUtils.isEmpty(tempbegindate)&&!TextUtils.isEmpty(tempenddate)){
                    isEmptyTime = false;
                }

                // The time range is not carried in either event. It reaches the list only through
                // the stored "timerange" value.
                if(TextUtils.isEmpty(tempCreateman)&&TextUtils.isEmpty(tempTypeid)&&isEmptyTime){
                    ManagedEventBus.getInstance().post(new EmptyOrderFilterEvent());
                }else{
                    RepairFilterEvent tempevent = new RepairFilterEvent();
                    // Company ids are always sent empty from this screen.
                    tempevent.setCompanyids("");
                    tempevent.setCreateman(tempCreateman);
                    tempevent.setTypeid(tempTypeid);
                    ManagedEventBus.getInstance().post(tempevent);
                }
                getActivity().finish();
                break;
            // Reset and the header clear share one path. They clear the on-screen state only, and
            // the stored range is rewritten on the next OK.
            case R.id.mbtReset:
            case R.id.clearFilter:
                btChoseStartTime.setText("");
                btChoseEndTime.setText("");

                mRepairFilterAdapter.getIsCheckMap3().clear();
                mRepairFilterAdapter.getIsCheckMap4().clear();
                mRepairFilterAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "已清除筛选数据", Toast.LENGTH_SHORT).show();
                break;
            case R.id.return_iv:
                // Pops this fragment when it was pushed onto a back stack; otherwise the hosting
                // activity is closed.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStackImmediate();
                } else {
                    getActivity().finish();
                }
                break;
            // The date panel and the list are shown one at a time; the arrow icons mark which row
            // is active.
            case R.id.relative2:

                ivRight2.setVisibility(View.VISIBLE);
                ivRight3.setVisibility(View.GONE);
                ivRight4.setVisibility(View.GONE);
                llChoseDate.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                break;
            case R.id.relative3:

                ivRight3.setVisibility(View.VISIBLE);
                ivRight2.setVisibility(View.GONE);
                ivRight4.setVisibility(View.GONE);
                // The flag and the list must be switched together so the adapter records checks in
                // the map that matches mlistMan.
                mRepairFilterAdapter.setFlag("3");
                mRepairFilterAdapter.setMlist(mlistMan);
                mRepairFilterAdapter.notifyDataSetChanged();
                llChoseDate.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);

                break;
            case R.id.relative4:

                ivRight3.setVisibility(View.GONE);
                ivRight2.setVisibility(View.GONE);
                ivRight4.setVisibility(View.VISIBLE);
                mRepairFilterAdapter.setFlag("4");
                mRepairFilterAdapter.setMlist(mListMajor);
                mRepairFilterAdapter.notifyDataSetChanged();
                llChoseDate.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);

                break;
            case R.id.btChoseStartTime:
                showPicTimeDialog(0);
                break;
            case R.id.btChoseEndTime:
                showPicTimeDialog(1);
                break;
            // Clears only the two date buttons; list selections are kept.
            case R.id.tvClearTime:
                btChoseStartTime.setText("");
                btChoseEndTime.setText("");
                break;
        }
    }

    /**
     * flag 0 picks the start date and 1 picks the end date.
     */
    public void showPicTimeDialog(final int flag) {
        DatePickDialog dialog = new DatePickDialog(getActivity());
        dialog.setYearLimt(30);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {

                // Uses the same yyyy-MM-dd format as the button text, so plain string comparison
                // of dates works below.
                SimpleDateFormat tempdate = new SimpleDateFormat("yyyy-MM-dd");
                String timeTemp = tempdate.format(date);
                //1-结束时间
                if (1 == flag) {
                    // An end date is refused until a start date exists.
                    if (TextUtils.isEmpty(btChoseStartTime.getText())) {
                        showToast("请先选择开始时间");
                        return;
                    } else {

                        try {
                            SimpleDateFormat dateForma = new SimpleDateFormat("yyyy-MM-dd");
                            String timebegin = btChoseStartTime.getText().toString();
                            Date dateStartTemp = dateForma.parse(timebegin);
                            long startTemp = dateStartTemp.getTime();
                            // The end must be strictly later than the start, so picking the start
                            // day itself is rejected.
                            if (date.getTime() <= startTemp) {
                                showToast("结束时间应大于开始时间");
                                return;
                            }

                        } catch (ParseException e) {
                        }

                    }
                }

                if (flag == 0) {
                    // yyyy-MM-dd strings compare in date order. A start later than the end is
                    // rejected, while a start equal to the end passes here.
                    if (!TextUtils.isEmpty(btChoseEndTime.getText()) && timeTemp.compareTo(btChoseEndTime.getText().toString()) > 0) {
                        showToast("结束时间应大于开始时间");
                        return;
                    }
                    btChoseStartTime.setText(timeTemp);
                } else {
                    btChoseEndTime.setText(timeTemp);
                }
            }
        });
        dialog.show();

    }
}
