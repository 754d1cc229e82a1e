/*
 * Lists the devices of one check job from the app's local ObjectBox store, filtered by device type
 * and by a typed or scanned search term. Arguments read in onAttach choose the check job, the
 * device type and the values handed to the adapter. The view is built once and the first load is
 * deferred until the fragment is both prepared and visible. After that, loadData is called
 * directly by search actions, by clearing the search field, by QR scan results, and by flag-2
 * refresh events that match this tab's device type or "all". Each load refills the shared mList
 * that the adapter was built with and then notifies the adapter.
 */
package buiness.check.boxcheck.fragment;

import android.app.Activity;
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

import buiness.check.boxcheck.adapter.BoxCheckJobListFragmentAdapter;
import buiness.check.boxcheck.bean.BoxCheckJobRBean;
import buiness.check.boxcheck.bean.BoxCheckJobRBean_;
import buiness.check.boxcheck.bean.BoxCheckServerJobBean;
import buiness.check.boxcheck.bean.BoxContentRBean;
import buiness.check.boxcheck.bean.BoxContentRBean_;
import buiness.check.boxcheck.bean.BoxOpjsonRBean;
import buiness.check.boxcheck.bean.BoxOpjsonRBean_;
import buiness.check.boxcheck.bean.BoxRefreshNumEvent;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import buiness.system.MyEwayBaseApplication;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

public class BoxCheckJobListFragment extends Fragment  implements View.OnClickListener {
    private Context mContext;
    private View mRootView;
    public ListView mListView;
    public BoxCheckJobListFragmentAdapter mCheckJobAdapter;

    private ImageView mImgSerch, ivSerchCode;
    private EditText mEtSearch;
    private InputMethodManager mInputMethodManager;

    /**
     * mIsPrepared turns true once a view exists, and mIsInited turns true on the first loadData.
     * Together they make lazyLoadData load only once; every later reload calls loadData directly.
     */
    private boolean mIsInited, mIsPrepared;

    /**
     * Read from the arguments with a default of 0 and passed unchanged to the adapter.
     */
    private int mFlag;

    /**
     * These default to empty strings, so the equals calls on devicetypeid in the event handler
     * cannot hit null. A devicetypeid of "all" disables the type filter in loadData.
     */
    private String checkid = "";
    private String devicetypeid = "";
    private String devicetypename = "";

    /**
     * Stays null when the argument is absent, and is passed as-is to the adapter.
     */
    private String tasktype = null;


    /**
     * The current filter text. An empty value means loadData keeps every device of the selected
     * type.
     */
    private String searchname = "";

    //device列表
    private List<BoxOpjsonRBean> mList = new ArrayList<>();
    /**
     * Holds the fragment arguments.
     */
    private Bundle mBundle = null;
    //数据库
    private BoxStore mAppBoxStore;

    /**
     * The arguments must be read here, before onCreateView, because the adapter constructor
     * consumes mFlag, tasktype and checkid.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mBundle = getArguments();
        if (mBundle != null) {
            mFlag = mBundle.getInt("mFlag", 0);
            checkid = mBundle.getString("checkid", "");
            devicetypeid = mBundle.getString("devicetypeid", "");
            devicetypename = mBundle.getString("devicetypename", "");
            tasktype = mBundle.getString("ewaytasktype", null);
            LogCatUtil.ewayLog("传入BoxCheckJobListFragment-" + mFlag +"-"+checkid+"-"+devicetypeid +"-" +devicetypename+"-"+tasktype);
        }

        // The host context must be an Activity whose Application is MyEwayBaseApplication, or
        // these casts throw ClassCastException.
        MyEwayBaseApplication myEwayBaseApplication = (MyEwayBaseApplication) ((Activity) mContext).getApplication();
        mAppBoxStore = myEwayBaseApplication.boxStore;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogCatUtil.ewayLog("传入BoxCheckJobListFragment--------onCreateView------------" + this.toString());
        // The root view is kept across onCreateView calls. Inflation, listener setup and event bus
        // registration therefore run once per fragment instance, and the registration is undone
        // only in onDestroy.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.eway_boxcheck_joblist_fragment, container, false);

            // The adapter keeps a reference to mList, so loadData must clear and refill that same
            // list rather than assign a new one.
            mCheckJobAdapter = new BoxCheckJobListFragmentAdapter(getActivity(), mFlag, tasktype, checkid, mList);

            //扫描二维码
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
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Triggers on the keyboard's search action or a hardware Enter key. event can
                    // be null for soft-keyboard actions, hence the null check.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        //获取EditText中输入的内容
                        searchname = mEtSearch.getText().toString().trim();
                        loadData();

                        // Dropping focus stops the field from keeping the cursor after a search.
                        // Tapping the field re-enables focus in onClick.
                        mEtSearch.setFocusable(false);
                        if (mInputMethodManager.isActive())
                            mInputMethodManager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                    }
                    // Returning false lets the framework continue its default handling of the
                    // action.
                    return false;
                }

            });
            ManagedEventBus.getInstance().register(this);
        }

        // Set on every onCreateView, so a visibility hint that arrived before the view existed is
        // honoured here.
        mIsPrepared = true;
        lazyLoadData();

        return mRootView;
    }

    public void lazyLoadData() {
        // All three must hold: visible to the user, view prepared, and nothing loaded yet.
        // setUserVisibleHint can fire before onCreateView, and the mIsPrepared check keeps
        // loadData from touching a missing view.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            Log.e("EWayHttp", "-------lazyLoadData------------loadData------------加载数据" + this.toString());
            loadData();
        } else {
            Log.e("EWayHttp", "-------lazyLoadData------------加载过不加载数据" + this.toString());
        }

    }
    @Override
    public String toString() {
        // Only the device type name is returned, which tags the log lines with the tab they came
        // from.
        return "----devicetypename:"+devicetypename;
    }
    public void onEventMainThread(BoxRefreshNumEvent event) {
        Log.e("EWayHttp", "-------BoxRefreshNumEvent----------" + this.toString());
        // Only flag-2 events are handled. For example, an event for devicetypeid "A" reloads the
        // "A" tab and the "all" tab, but not a "B" tab.
        if (event != null && 2 == event.getmFlag()) {
            Log.e("EWayHttp", "-------BoxRefreshNumEvent------event!=null----" + this.toString());
            String tempdevicetypeid = event.getDevicetypeid();
            boolean isneedfresh = false;
            if (devicetypeid.equals(tempdevicetypeid) || "all".equals(devicetypeid)) {
                isneedfresh = true;
            }
            if (isneedfresh) {
                loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }

    private void loadData() {
        // Set before any query, so a load that aborts with the data-error toast still counts as
        // done and lazyLoadData will not retry it.
        mIsInited = true;

        //查出对应的checkjob
        Box<BoxCheckJobRBean> boxCheckJobdb = mAppBoxStore.boxFor(BoxCheckJobRBean.class);
        // Looks up the check job by checkid. Only the first match is used below.
        List<BoxCheckJobRBean> templist1 = boxCheckJobdb.query().equal(BoxCheckJobRBean_.checkid, checkid).build().find();
        if (templist1 == null || templist1.size() == 0) {
            Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        BoxCheckJobRBean temcheckjobean = templist1.get(0);

        //查询对应的checkjob下的devices
        Box<BoxOpjsonRBean> boxOpjsondb = mAppBoxStore.boxFor(BoxOpjsonRBean.class);
        // templist2 holds all devices of the job and templist3 only those of this tab's type. Both
        // are queried on every call, though only one is used depending on devicetypeid.
        List<BoxOpjsonRBean> templist2 = boxOpjsondb.query().equal(BoxOpjsonRBean_.boxCheckJobBeanId, temcheckjobean.id).build().find();
        List<BoxOpjsonRBean> templist3 = boxOpjsondb.query().equal(BoxOpjsonRBean_.boxCheckJobBeanId, temcheckjobean.id).equal(BoxOpjsonRBean_.devicetypeid, devicetypeid).build().find();

        // mList is cleared before the filter runs, so an empty result returns with mList empty
        // after refreshing the adapter.
        mList.clear();
        if ("all".equals(devicetypeid)) { //全部
            if (!TextUtils.isEmpty(searchname)) {
                // The filter joins the device's text fields and keeps the device only if the
                // case-sensitive search text occurs anywhere in the result. A null field is
                // concatenated as the text "null". Removing at i and then decrementing i re-checks
                // the element that shifted into that slot.
                for (int i = 0; i < templist2.size(); i++) {
                    String devicename = templist2.get(i).devicename;
                    String devicemodel = templist2.get(i).devicemodel;
                    String producecode = templist2.get(i).producecode;
                    String idencode = templist2.get(i).idencode;
                    String devicelabel = templist2.get(i).devicelabel;
                    String devicecode = templist2.get(i).devicecode;
                    // This local shadows the field of the same name. The type name is part of the
                    // match only in the "all" branch, since other tabs already fix one type.
                    String devicetypename = templist2.get(i).devicetypename;
                    String deviceid = templist2.get(i).deviceid;

                    String strcompare = devicename + devicemodel + producecode + idencode + devicelabel + devicecode + devicetypename + deviceid + "";
                    LogCatUtil.ewayLog(strcompare);
                    if (!strcompare.contains(searchname)) {
                        templist2.remove(i);
                        i--;
                    }
                }
            }
            // An empty result still notifies the adapter, so the list shows the now-empty mList.
            // Clearing a non-empty search field fires afterTextChanged, which reloads without a
            // search term.
            if (templist2 != null && templist2.size() == 0) {
                if (mRootView != null)  mCheckJobAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
                // clearing an already empty field would reload endlessly via the text watcher
                if (mEtSearch.getText().length() != 0)
                    mEtSearch.setText("");
                return;
            } else {
                mList.addAll(templist2);
            }
        } else {
            if (!TextUtils.isEmpty(searchname)) {
                for (int i = 0; i < templist3.size(); i++) {
                    String devicename = templist3.get(i).devicename;
                    String devicemodel = templist3.get(i).devicemodel;
                    String producecode = templist3.get(i).producecode;
                    String idencode = templist3.get(i).idencode;
                    String devicelabel = templist3.get(i).devicelabel;
                    String devicecode = templist3.get(i).devicecode;
                    String deviceid = templist3.get(i).deviceid;

                    String strcompare = devicename + devicemodel + producecode + idencode + devicelabel + devicecode + deviceid + "";
                    LogCatUtil.ewayLog(strcompare);
                    if (!strcompare.contains(searchname)) {
                        templist3.remove(i);
                        i--;
                    }
                }
            }
            // Same empty-result handling as the "all" branch, applied to the type-filtered list.
            if (templist3 != null && templist3.size() == 0) {
                LogCatUtil.ewayLog("-------0--------" + this.toString());
                if (mRootView != null)  mCheckJobAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
                if (mEtSearch.getText().length() != 0)
                    mEtSearch.setText("");
                return;
            } else {
                LogCatUtil.ewayLog("-------1--------" + this.toString());
                mList.addAll(templist3);
            }
        }
        LogCatUtil.ewayLog("-------2--------" + this.toString());
        // The adapter is only notified once the view exists.
        if (mRootView != null)  mCheckJobAdapter.notifyDataSetChanged();

    }

    //===================================统计内容checkdetailids已填写检查项数=============================================
    //返回已填写检查项目数
    private int checkCheckdetailids(String contentdetailids) {
        // Counts filled-in content items. It parses a JSON array of checkdetailid strings, gathers
        // the content rows for each id, and counts a row only if its checkresult is non-empty, any
        // required photo is present and no manual risk choice is pending. Null, empty or
        // unparseable-to-empty input returns 0.
        LogCatUtil.ewayLog("传入的contentdetailids=========" + contentdetailids);
        boolean isneedtake;
        boolean noneedchoserisk;
        String checkresult, riskresult;
        String isneedphote, riskassesstype;
        int eachnum = 0;
        List<BoxContentRBean> tempBoxContentBeanList = new ArrayList<>();
        if (!TextUtils.isEmpty(contentdetailids)) {
            List<String> ids = JSON.parseArray(contentdetailids, String.class);
            if (ids != null && ids.size() != 0) {
                for (int j = 0; j < ids.size(); j++) {
                    Box<BoxContentRBean> boxOpjsondb = mAppBoxStore.boxFor(BoxContentRBean.class);
                    tempBoxContentBeanList.addAll(boxOpjsondb.query().equal(BoxContentRBean_.checkdetailid, ids.get(j)).build().find());
                }
                LogCatUtil.ewayLog("------tempBoxContentBeanList个数-----" + tempBoxContentBeanList.size());
                for (int j = 0; j < tempBoxContentBeanList.size(); j++) {
                    checkresult = tempBoxContentBeanList.get(j).checkresult;
                    isneedtake = false;
                    noneedchoserisk = true;
                    isneedphote = tempBoxContentBeanList.get(j).takephoto;

                    // A takephoto of "0", or any value other than "1", needs no photo. A value of
                    // "1" needs a photo JSON list whose first entry has either a local path or a
                    // photo file.
                    if ("0".equals(isneedphote)) {
                        isneedtake = false;
                    } else if ("1".equals(isneedphote)) { //拍照
                        if (tempBoxContentBeanList.get(j).photo == null || tempBoxContentBeanList.get(j).photo.length() == 0) {
                            isneedtake = true;
                        } else {
                            String tempjson = tempBoxContentBeanList.get(j).photo;
                            List<BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean.ContentBean.PhotoBean>  mtempphotolist = JSON.parseArray(tempjson, BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean.ContentBean.PhotoBean.class);
                            if (mtempphotolist == null || mtempphotolist.size() == 0) {
                                isneedtake = true;
                            } else {
                                boolean noHasPhotouri, noHasPhotourl;
                                // Only the first photo entry is examined; further entries do not
                                // affect the result.
                                String mphotouri = mtempphotolist.get(0).getLocalpath();
                                String mphotourl = mtempphotolist.get(0).getPhotofile();
                                noHasPhotouri = mphotouri == null || "".equals(mphotouri);
                                noHasPhotourl = mphotourl == null || "".equals(mphotourl);
                                if (noHasPhotouri && noHasPhotourl) {
                                    isneedtake = true;
                                }
                            }
                        }
                    }

                    riskassesstype = tempBoxContentBeanList.get(j).riskassesstype;
                    riskresult = tempBoxContentBeanList.get(j).riskresult;

                    // A risk assessment type of "1" whose result is still "手动选择" counts as not yet
                    // chosen, so the row is left out of the count.
                    if ("1".equals(riskassesstype)&&"手动选择".equals(riskresult)) {
                        noneedchoserisk = false;
                    }
                    // Example: checkresult "ok", takephoto "1", first photo with localpath "" and
                    // photofile "x.jpg" gives a count of 1. If both localpath and photofile are
                    // empty, the count stays 0.
                    if (checkresult != null && !"".equals(checkresult)&&isneedtake==false&&noneedchoserisk) {
                        eachnum++;
                    }
                }
            }
        }

        return eachnum;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a transition to visible can trigger the deferred first load; hiding the tab does
        // nothing.
        if (isVisibleToUser) {
            Log.e("EWayHttp", "-------走setUserVisibleHint------------界面可见" + this.toString());
            lazyLoadData();
        }
    }

    /**
     * Typing does not filter live. The watcher reacts only when the text becomes empty, resetting
     * searchname and reloading the full list. Searches with text run from the search key, the
     * search icon or a scan.
     */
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
            if ("".equals(s.toString())) {
                searchname = "";
                LogCatUtil.ewayLog("-------clear--------" + BoxCheckJobListFragment.this.toString());
                loadData();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etSearch:
                // Restores the focusability that a completed search turned off, then forces the
                // soft keyboard open.
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mEtSearch.requestFocus();
                mEtSearch.findFocus();
                mInputMethodManager.showSoftInput(mEtSearch, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.ivSerch:
                //获取EditText中输入的内容
                searchname = mEtSearch.getText().toString().trim();
                mEtSearch.setFocusable(false);
                if (mInputMethodManager.isActive())
                    mInputMethodManager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                loadData();
                break;
            case R.id.ivSerchCode://跳转到扫描界面
                // The scan screen is started with request code 1200. Its answer is handled in
                // onActivityResult.
                Intent sweepcodeIntent = new Intent(getActivity(), SweepActivity.class);
                sweepcodeIntent.putExtra("qrcode", 1200);
                startActivityForResult(sweepcodeIntent, 1200);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code. 1201 with data carries the scanned
        // text under "qrcodeData", and 1201 without data is treated as a cancelled scan. Any other
        // result code is ignored.
        switch (resultCode) {
            case 1201:
                if (data != null) {
                    LogCatUtil.ewayLog("扫描返回----------" + data.getStringExtra("qrcodeData"));
                    setQrcode(data.getStringExtra("qrcodeData"));
                }else {
                    Toast.makeText(getActivity(), "取消扫描", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    //扫描二维码
    private void setQrcode(String data){
        // The code is split on "_". Five parts use the last part, four parts use the first, two
        // parts use the second, and any other count shows a read-failure toast. For example,
        // "a_b_c_d_e" gives "e" and "x_y" gives "y". String.split drops trailing empty parts, so
        // "a_b_c_d_" has four parts and gives "a".
        if(data==null||data.equals(""))return;
        String[] str = data.split("_");
        if (str.length == 5) {
            searchname = str[4];
            // Setting non-empty text does not trigger the watcher's reload, so loadData is called
            // explicitly right after.
            mEtSearch.setText(searchname);
            loadData();
        } else if (str.length == 4) {
            searchname = str[0];
            mEtSearch.setText(searchname);
            loadData();
        }else if (str.length == 2) {
            searchname = str[1];
            mEtSearch.setText(searchname);
            loadData();
        }else{  Toast.makeText(getActivity(), "读取二维码失败", Toast.LENGTH_LONG).show();
        }
    }
}
