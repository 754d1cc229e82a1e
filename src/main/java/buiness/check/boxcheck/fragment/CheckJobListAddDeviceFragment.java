/*
 * Shows a list of devices taken from a JSON string passed in the fragment arguments, filtered by
 * device type and an optional search keyword. onAttach reads the arguments, and onCreateView
 * builds the view once and wires the search box, the search icon and the scan icon. lazyLoadData
 * runs the first load when the page is both visible and built. Later, a search key, the search
 * icon, clearing the box or a scanned code each call loadData again. Every call re-parses
 * allPageInfoData and refills mList in place, which is the same list the adapter shows.
 */
package buiness.check.boxcheck.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.boxcheck.adapter.BoxCheckJobListFragmentAddDevAdapter;
import buiness.check.boxcheck.bean.AddOrCancelDeviceSucessEvent;
import buiness.check.boxcheck.bean.BoxCheckServerJobBean;
import buiness.check.boxcheck.bean.BoxCheckServerJobBean.OpjsonBean;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import core.forconvert.LogCatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：选择添加设备
 */
public class CheckJobListAddDeviceFragment extends Fragment implements
        View.OnClickListener {
    private Bundle mBundle = null;
    private View mRootView;
    public ListView mListView;
    public BoxCheckJobListFragmentAddDevAdapter mCheckJobAdapter;
    private Context mContext;
    private ImageView ivSerchCode;
    private ImageView mImgSerch;
    private EditText mEtSearch;
    /**
     * Read in onAttach, before onCreateView passes it to the adapter, so onAttach has to run
     * first.
     */
    private String checkid = "";
    /**
     * The raw JSON is kept and parsed again on every load, so rows removed by one keyword search
     * are back for the next one.
     */
    private String allPageInfoData = "";
    private InputMethodManager mInputMethodManager;
    /**
     * Set by loadData, even when it ends on an error, so lazyLoadData loads only once per
     * instance.
     */
    private boolean mIsInited;
    /**
     * Set in onCreateView; setUserVisibleHint can come before the view exists, and this flag makes
     * lazyLoadData skip that early call.
     */
    private boolean mIsPrepared;
    /**
     * "all" means no type filter; any other non-empty value keeps only devices with that type id.
     */
    private String devicetypeid = "";
    private String devicetypename = "";
    private String searchname = "";
    /**
     * The adapter holds this exact instance, so loadData clears and refills it rather than
     * assigning a new list.
     */
    private List<OpjsonBean> mList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInputMethodManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mBundle = getArguments();
        if (mBundle != null) {
            checkid = mBundle.getString("checkid", "");
            devicetypeid = mBundle.getString("devicetypeid", "");
            devicetypename = mBundle.getString("devicetypename", "");
            allPageInfoData = mBundle.getString("allPageInfoData", null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LogCatUtil.ewayLog("--------onCreateView------------" + toString());
        // The view is kept across onCreateView calls, so the views, listeners and event bus
        // registration are set up only once.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.eway_boxcheck_joblist_fragment, container, false);
            mCheckJobAdapter = new BoxCheckJobListFragmentAddDevAdapter(getActivity(), 1, "", checkid, mList);
            ivSerchCode = (ImageView) mRootView.findViewById(R.id.ivSerchCode);
            ivSerchCode.setOnClickListener(this);
            mImgSerch = (ImageView) mRootView.findViewById(R.id.ivSerch);
            mEtSearch = (EditText) mRootView.findViewById(R.id.etSearch);
            mListView = (ListView) mRootView.findViewById(R.id.listview);
            mListView.setAdapter(mCheckJobAdapter);
            mImgSerch.setOnClickListener(this);
            mEtSearch.setOnClickListener(this);
            mEtSearch.addTextChangedListener(mTextWatcher);
            mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // Either the keyboard's search action or an Enter key event starts a search
                    // with the trimmed text. Focus is then dropped, and onClick on the box gives
                    // it back.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {// 搜索按键action
                        searchname = mEtSearch.getText().toString().trim();
                        loadData();
                        mEtSearch.setFocusable(false);
                        if (mInputMethodManager.isActive() == true) {
                            mInputMethodManager.hideSoftInputFromWindow(
                                    mEtSearch.getWindowToken(), 0);
                        }
                    }
                    // Returning false leaves the editor's default handling of the action in place.
                    return false;
                }
            });
            // Paired with the unregister in onDestroy, not onDestroyView, because the view and
            // this registration outlive a destroyed view.
            ManagedEventBus.getInstance().register(this);
        }
        // The flag is set before lazyLoadData so that a page already visible loads as soon as its
        // view exists.
        mIsPrepared = true;
        lazyLoadData();
        return mRootView;
    }

    public String toString() {
        return "----展示此页面devicetypename:" + devicetypename;
    }


    public void onEventMainThread(AddOrCancelDeviceSucessEvent event) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            Log.e("EWayHttp", "-------走setUserVisibleHint------------界面可见" + toString());
            lazyLoadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }

    public void lazyLoadData() {
        // All three must hold. A visible page with a built view that has never loaded loads now,
        // and every later call only logs.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            Log.e("EWayHttp", "-------lazyLoadData------------loadData------------加载数据" + toString());
            loadData();
        } else {
            Log.e("EWayHttp", "-------lazyLoadData------------加载过不加载数据" + toString());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keyed on resultCode 1201 from the scan screen, not on the request code 1200 sent in
        // onClick; a null intent is treated as a cancelled scan.
        switch (resultCode) {
            case 1201:
                if (data != null) {
                    core.forconvert.LogCatUtil.ewayLog("扫描返回----------" + data.getStringExtra("qrcodeData"));
                    setQrcode(data.getStringExtra("qrcodeData"));
                } else {
                    Toast.makeText(getActivity(), "取消扫描", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    private void setQrcode(String data) {
        if (((data != null)) && (!data.equals(""))) {
            // The keyword depends on how many "_"-separated parts there are: 5 parts use the
            // fifth, 4 parts the first, 2 parts the second. For example "x_y" searches for "y".
            // Any other count shows a read failure, and null or empty input does nothing.
            String str[] = data.split("_");

            if (str.length == 5) {
                searchname = str[4];
                // setText fires mTextWatcher, but it only reacts to empty text, so loadData runs
                // just once here.
                mEtSearch.setText(searchname);
                loadData();
            } else if (str.length == 4) {
                searchname = str[0];
                mEtSearch.setText(searchname);
                loadData();
            } else if (str.length == 2) {
                searchname = str[1];
                mEtSearch.setText(searchname);
                loadData();
            } else {
                Toast.makeText(getActivity(), "读取二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }


    public void loadData() {
        mIsInited = true;
        // The shown list is emptied before parsing, so the error returns below leave it empty.
        mList.clear();
        BoxCheckServerJobBean tempResult = JSON.parseObject(allPageInfoData, BoxCheckServerJobBean.class);
        List<OpjsonBean> templist1 = tempResult.getOpjson();
        if (templist1 == null || templist1.size() == 0) {
            Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }

        List<OpjsonBean> templist2 = new ArrayList<OpjsonBean>();
        // With an empty devicetypeid, templist2 stays empty and the else branch below ends in the
        // "没有数据" toast.
        if (!TextUtils.isEmpty(devicetypeid) && !"all".equals(devicetypeid)) {
            for (int i = 0; i < templist1.size(); i++) {
                if (devicetypeid.equals(templist1.get(i).getDevicetypeid())) {
                    templist2.add(templist1.get(i));
                }
            }
        }

        if ("all".equals(devicetypeid)) {// 没筛选
            // 判断搜索出现的数据包不包含搜索的字符串
            if (!TextUtils.isEmpty(searchname)) {// 关键词判断
                for (int i = 0; i < templist1.size(); i++) {
                    String devicename = templist1.get(i).getDevicename();
                    String devicemodel = templist1.get(i).getDevicemodel();
                    String producecode = templist1.get(i).getProducecode();
                    String idencode = templist1.get(i).getIdencode();
                    String devicelabel = templist1.get(i).getDevicelabel();
                    String devicecode = templist1.get(i).getDevicecode();
                    String devicetypename = templist1.get(i).getDevicetypename();
                    String deviceid = templist1.get(i).getDeviceid();
                    // A case-sensitive substring match on the joined fields, so the keyword may
                    // span two fields. A null field joins as "null".
                    String strcompare = devicename + devicemodel + producecode + idencode
                            + devicelabel + devicecode
                            + devicetypename + deviceid;
                    core.forconvert.LogCatUtil.ewayLog(strcompare);
                    if (!strcompare.contains(searchname)) {
                        // Removing shifts the next element into slot i, so i is stepped back to
                        // test it. For [A, B] with A failing, A is removed, i goes to -1 and then
                        // 0, and B is tested at index 0.
                        templist1.remove(i);
                        i--;
                    }

                }
            }

            if (templist1 != null && templist1.size() == 0) {
                Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
                // Clearing the box fires afterTextChanged, which resets searchname and reloads the
                // unfiltered list.
                mEtSearch.setText("");
                return;
            }
            mList.addAll(templist1);
        } else {// 筛选状态 搜索状态
            // 判断搜索出现的数据包不包含搜索的字符串
            if (!TextUtils.isEmpty(searchname)) {// 关键词判断
                for (int i = 0; i < templist2.size(); i++) {
                    String devicename = templist2.get(i).getDevicename();
                    String devicemodel = templist2.get(i).getDevicemodel();
                    String producecode = templist2.get(i).getProducecode();
                    String idencode = templist2.get(i).getIdencode();
                    String devicelabel = templist2.get(i).getDevicelabel();
                    String devicecode = templist2.get(i).getDevicecode();
                    String deviceid = templist2.get(i).getDeviceid();
                    String strcompare = devicename + devicemodel + producecode + idencode
                            + devicelabel + devicecode
                            + deviceid;
                    core.forconvert.LogCatUtil.ewayLog(strcompare);
                    if (!strcompare.contains(searchname)) {
                        templist2.remove(i);
                        i--;
                    }
                }
            }

            if (templist2 != null && templist2.size() == 0) {
                core.forconvert.LogCatUtil.ewayLog("-------0--------" + toString());
                Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
                // The check stops a loop: when the type has no devices, clearing an already empty
                // box would reload, come back empty and clear again.
                if (!TextUtils.isEmpty(mEtSearch.getText())) {
                    mEtSearch.setText("");
                }
                return;
            }
            core.forconvert.LogCatUtil.ewayLog("-------1--------" + toString());
            mList.addAll(templist2);
        }

        core.forconvert.LogCatUtil.ewayLog("-------2--------" + toString());

        // mList is updated even before the view exists; the adapter is refreshed only once it has
        // been built.
        if (mRootView != null) {
            mCheckJobAdapter.notifyDataSetChanged();
        }


    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.etSearch) {
            // Focus is turned off after each search, so tapping the box turns it back on and
            // forces the keyboard open.
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            mInputMethodManager.showSoftInput(mEtSearch,
                    InputMethodManager.SHOW_FORCED);
        } else if (id == R.id.ivSerch) {
            // Same steps as the keyboard search action, so the icon and the search key behave the
            // same.
            searchname = mEtSearch.getText().toString().trim();
            mEtSearch.setFocusable(false);
            if (mInputMethodManager.isActive() == true) {
                mInputMethodManager.hideSoftInputFromWindow(
                        mEtSearch.getWindowToken(), 0);
            }
            loadData();
        } else if (id == R.id.ivSerchCode) {
            Intent intent = new Intent(getActivity(), SweepActivity.class);
            intent.putExtra("qrcode", 1200);
            // The result comes back through onActivityResult, which checks for result code 1201.
            startActivityForResult(intent, 1200);
        }

    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing does not search live. Only emptying the box reloads, with no keyword, so
            // clearing restores the full list for the current type.
            if ("".equals(s.toString())) {
                searchname = "";
                loadData();
            }
        }
    };
}
