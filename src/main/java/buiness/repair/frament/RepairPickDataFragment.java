/*
 * Implements a picker screen that loads one list of names, chosen by the "classify" argument, into
 * an LGListView. When a row is tapped, it posts the chosen name and its mapped id as an event and
 * closes the activity. The list view's request callback dispatches on mTag to a fixed local list
 * or to one of several server requests. Each loader fills mContentList with display names in row
 * order and mDataMap with name-to-id pairs, and the click handler reads both. For the repairer
 * list (tag 1139) a search box filters mContentList in place, and clearing the box reloads it from
 * the server.
 */
package buiness.repair.frament;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import buiness.repair.adapter.RepairPickDataAdapter;
import buiness.repair.model.bean.RepairPeoplesBean;
import buiness.repair.model.bean.RepairPeoplesDetailBean;
import buiness.repair.model.callback.OnEventClass;
import buiness.repair.model.callback.OnEventRepairClass;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.repair.model.bean.AreadBean;
import buiness.user.repair.model.bean.AreadListBean;
import buiness.user.repair.model.bean.DeviceSupertypeBean;
import buiness.user.repair.model.bean.DeviceSupertypeListBean;
import buiness.user.repair.model.bean.FaultTypeBean;
import buiness.user.repair.model.bean.FaultTypeListBean;
import buiness.user.repair.net.UserRepairHttpApi;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.model.SpecialityListBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepairPickDataFragment extends EWayProgressFragment {
    public LGListView mLGListView;
    public RepairPickDataAdapter mRepairPickDataAdapter;
    /**
     * Selects the title, the data source and the event built on click: 1140 causes, 1141 trade
     * types, 11412 specialities, 1145 areas, 1139 repairers, anything else fault types.
     */
    private int mTag = 0;
    /**
     * Used only for tag 1140, where it is copied into the posted OnEventRepairClass.
     */
    private int mViewTag = 0;
    /**
     * Sent as the filter of the fault type request used by the default tag.
     */
    private String mTradetypeid = null;
    /**
     * Opened in initViews; the trade type loader writes its raw result here under "majorSp".
     */
    private SharedPreferences faultSp;
    /**
     * Passed unchanged to the speciality API for tag 11412.
     */
    private String mMajorTypeidAll;
    private String companyid = "";
    private String mAreaid = "";
    /**
     * Row-ordered display names; the click handler indexes it, so it must stay in step with what
     * the list view shows. Some loaders replace it with the list view's own data list.
     */
    private List<String> mContentList = new ArrayList<>();
    private LinearLayout llSearch;
    /**
     * Keys are display names and values are ids, so two rows with the same name share one entry
     * and the later one wins.
     */
    private Map<String, String> mDataMap = new HashMap<>();//存储数据信息
    /**
     * Display name to type code, filled only by the trade type loader and read only for tag 1141.
     */
    private Map<String, String> mDataTypeCodeMap = new HashMap<>();//存储数据信息
    private EditText mEtSearchBox;
    /**
     * Attached only when mTag is 1139.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Filtering deletes entries from mContentList, so an empty box clears it and refetches
            // all repairers; the clear matters because requestAreadRepairList appends rather than
            // replaces.
            if (TextUtils.isEmpty(s.toString())) {
                mContentList.clear();
                requestAreadRepairList();

            } else {
                LogCatUtil.ewayLog("调用changeContentlist方法-------");
                changeContentlist();
            }
        }
    };

    /**
     * Narrows mContentList to names containing the trimmed search text. Filtering works on the
     * already-narrowed list, so removed names come back only when the box is emptied.
     */
    private void changeContentlist() {
        String tempwrite = mEtSearchBox.getText().toString().trim();
        LogCatUtil.ewayLog("---------" + tempwrite);
        for (int i = 0; i < mContentList.size(); i++) {
            String content = mContentList.get(i);
            // After a removal the next element shifts into slot i, so i-- makes the loop test that
            // slot again; e.g. with [A, B] and A removed at i=0, B is checked at i=0.
            if (!content.contains(tempwrite)) {
                mContentList.remove(content);
                mDataMap.remove(i + "");
                i--;
                LogCatUtil.ewayLog("没有包含所需数据，减去一个------现在mContentList数据是" + mContentList);
            }
        }

        // The adapter is created in initViews, so this only skips the redraw if filtering runs
        // before that.
        if (mRepairPickDataAdapter != null) {
            mLGListView.refreshListDatas(mContentList, mRepairPickDataAdapter);
        }
    }

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repair_pickdata;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        faultSp = getActivity().getSharedPreferences("faultSp", Context.MODE_PRIVATE);
        // 参数设置
        mTag = getArguments().getInt("classify");
        mMajorTypeidAll = getArguments().getString("mMajorTypeidAll");
        mViewTag = getArguments().getInt("classifyView");
        mTradetypeid = getArguments().getString("tradeTypeId");

        companyid = getArguments().getString("companyid");
        mAreaid = getArguments().getString("areaid");

        // Reuses an existing adapter if the view is rebuilt while the fragment instance survives.
        if (mRepairPickDataAdapter == null) {
            mRepairPickDataAdapter = new RepairPickDataAdapter(getActivity());
        }
        mLGListView = (LGListView) rootView.findViewById(R.id.lgListView);
        // Both branches disable pull-to-refresh and load-more, so the user cannot page; only
        // first-page requests and error retries reach the loaders.
        if (mTag == 1145) {
            mLGListView.setPullLoadEnable(false);
            mLGListView.setPullRefreshEnable(false);
        } else {
            mLGListView.setPullLoadEnable(false);
            mLGListView.setPullRefreshEnable(false);
        }
        // Only the repairer list gets the search bar; other tags leave mEtSearchBox null and never
        // call changeContentlist.
        if (mTag == 1139) {
            llSearch = (LinearLayout) rootView.findViewById(R.id.llSearch);
            llSearch.setVisibility(View.VISIBLE);
            mEtSearchBox = (EditText) rootView.findViewById(R.id.edSearchBox);
            mEtSearchBox.addTextChangedListener(mTextWatcher);
            //搜索按钮
            llSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeContentlist();
                }
            });
        }

        // 列表加载监听
        mLGListView.setXListViewListener(mOnLGListViewListener);
        // Item列表点击事件
        mLGListView.setOnItemClickListener(mOnItemClickListener);
        // 初始化数据
        mLGListView.requestFristPage();

        //错误界面重新加载
        setRefresh();
    }

    @Override
    public String getHeaderTitle() {
        // Tags 1141 and 11412 share a title; unknown tags fall back to the repair content title,
        // matching the fault type loader.
        if (mTag == 1140) {
            return "维修分类";
        } else if (mTag == 1141 || mTag == 11412) {
            return "专业选择";
        } else if (mTag == 1145) {
            return "片区选择";
        } else if (mTag == 1139) {
            return "维修员";
        } else {
            return "报修内容";
        }
    }

    // 设置下拉刷新，上拉加载
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int mCurrPage, int pagesize, boolean isLoadMore) {
            if (mTag == 1140) {
                setData();
            } else if (mTag == 1141) {
                // mCurrPage 代表页数
                requestTradeTypeList(mCurrPage);
            } else if (mTag == 11412) {
                requestGetSpcility2();
            } else if (mTag == 1145) {
                requestAreadidList(mCurrPage);
            } else if (mTag == 1139) {
                requestAreadRepairList();
            } else {
                requestFaultTypeList(mCurrPage);
            }
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // The empty message replaces the content only on a first load, not on load-more.
            if (!isLoadMore) {
                showError("加载失败，没有数据");
            }
        }
    };

    /**
     * Loads specialities for mMajorTypeidAll with RxJava, doing network work on the io scheduler
     * and delivering results on the main thread so views can be touched in onNext. A status of 0
     * means success; names are appended and mapped to their device type ids. onError only shows a
     * toast, leaving the current screen as it is.
     */
    public void requestGetSpcility2() {

        final String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();

        SysNetService.getImsGetAppCustomerSpecialityAPI().getData(ewaytoken, mMajorTypeidAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpecialityListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToast("请求专业失败，请稍后重试");

                    }

                    @Override
                    public void onNext(SpecialityListBean mSpecialityListBean) {

                        if (mSpecialityListBean.getStatus() == 0) {
                            // Skips view updates if the fragment is detached or its activity is
                            // closing when the response arrives.
                            if (isAdded() && !getActivity().isFinishing()) {
                                if (mSpecialityListBean.getData() != null) {
                                    for (int i = 0; i < mSpecialityListBean.getData().size(); i++) {

                                        SpecialityListBean.DataBean specialityListBean = mSpecialityListBean.getData().get(i);
                                        mContentList.add(specialityListBean.getTypename());
                                        mDataMap.put(specialityListBean.getTypename(), specialityListBean.getDevicetypeid());

                                    }

                                    showContent();

                                    mLGListView.refreshListDatas(mContentList, mRepairPickDataAdapter);

                                } else {
                                    // Page 1 is passed so a missing list shows the full error view
                                    // with its retry button.
                                    setErrorToast(mSpecialityListBean.getMsg(), 1);
                                }
                            }

                        } else {
                            setErrorToast(mSpecialityListBean.getMsg(), 1);
                        }
                    }
                });
    }

    /**
     * Fetches employees of mAreaid, appends their names to mContentList and maps each name to its
     * employee id. A failure only toasts, and onFinsh does nothing, so no refresh indicator is
     * stopped here.
     */
    private void requestAreadRepairList() {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

        EWayCommonHttpApi.requestPeoplesList(getActivity(), ewayToken, loginid, mAreaid, new OnCommonCallBack<RepairPeoplesDetailBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, RepairPeoplesDetailBean vo) {
                if (!isAdded() || getActivity().isFinishing()) return;
                if (vo.isOptag()) {
                    if (vo.getOpjson() != null) {
                        for (int i = 0; i < vo.getOpjson().size(); i++) {
                            RepairPeoplesBean tradeTypeBean = vo.getOpjson().get(i);
                            mContentList.add(tradeTypeBean.getEmployeename());
                            mDataMap.put(tradeTypeBean.getEmployeename(), tradeTypeBean.getEmployeeid());
                        }
                        LogCatUtil.ewayLog("要显示的维修员--" + mContentList.toString());
                        showContent();

                        mLGListView.refreshListDatas(mContentList, mRepairPickDataAdapter);
                    } else {
                        setErrorToast(msg, 1);
                    }
                } else {
                    setErrorToast(msg, 1);
                }

            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * Fetches one page of areas for companyid. The names are collected in a fresh list, handed to
     * the list view, and then mContentList is taken back from the list view so click positions
     * index the same data that is displayed.
     */
    private void requestAreadidList(final int mCurrPage) {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

        UserRepairHttpApi.requestAreaidList(getActivity(), ewayToken, loginid, companyid, mCurrPage + "", new OnCommonCallBack<AreadListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, AreadListBean vo) {
                if (!isAdded() || getActivity().isFinishing()) return;
                if (vo.isOptag()) {
                    if (vo.getOpjson() != null) {
                        List<String> temp = new ArrayList<>();
                        for (int i = 0; i < vo.getOpjson().size(); i++) {
                            AreadBean tradeTypeBean = vo.getOpjson().get(i);
                            temp.add(tradeTypeBean.getAreaname());
                            mDataMap.put(tradeTypeBean.getAreaname(), tradeTypeBean.getAreaid());
                        }

                        // Logs mContentList before it is replaced by the list view's data.
                        LogCatUtil.ewayLog("片区显示名字--========" + String.valueOf(mContentList));

                        mLGListView.refreshListDatas(temp, mRepairPickDataAdapter);
                        mContentList = mLGListView.getData();
                        LogCatUtil.ewayLog("片区显示名字--" + String.valueOf(mContentList));
                        showContent();
                    }
                } else {
                    // A rejected request shows the error view on page 1 and a toast on later
                    // pages.
                    setErrorToast(msg, mCurrPage);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (!isAdded() || getActivity().isFinishing()) return;
                setErrorToast(msg, mCurrPage);
            }

            // Runs after success or failure to stop any refresh or load-more indicator, but only
            // while the fragment is attached.
            @Override
            public void onFinsh() {
                if (!isAdded() || getActivity().isFinishing()) return;
                mLGListView.stopRefresh();
                mLGListView.stopLoadMore();
            }
        });
    }

    /**
     * Fetches device supertypes; mCurrPage is used only to choose how errors are shown.
     */
    private void requestTradeTypeList(final int mCurrPage) {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

        EWayCommonHttpApi.getdevicesupertype(getActivity(), ewayToken, loginid, new OnCommonCallBack<DeviceSupertypeListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, DeviceSupertypeListBean vo) {
                if (!isAdded() || getActivity().isFinishing()) return;
                if (vo.isOptag()) {
                    if (vo.getOpjson() != null) {
                        // Cleared first so a retry or repeated load replaces the list instead of
                        // duplicating rows.
                        mContentList.clear();
                        for (int i = 0; i < vo.getOpjson().size(); i++) {
                            DeviceSupertypeBean tradeTypeBean = vo.getOpjson().get(i);
                            mContentList.add(tradeTypeBean.getTypename());
                            mDataMap.put(tradeTypeBean.getTypename(), tradeTypeBean.getDevicetypeid());
                            // The type code is kept separately because the 1141 click event
                            // carries both the id and the code.
                            mDataTypeCodeMap.put(tradeTypeBean.getTypename(), tradeTypeBean.getTypecode());
                        }
                        showContent();
                        mLGListView.refreshListDatas(mContentList, mRepairPickDataAdapter);

                        //有数据就存入缓存
                        faultSp.edit().putString("majorSp", JSON.toJSONString(vo.getOpjson())).commit();


                    } else {
                        setErrorToast(msg, mCurrPage);
                    }
                } else {
                    setErrorToast(msg, mCurrPage);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (!isAdded() || getActivity().isFinishing()) return;
                setErrorToast(msg, mCurrPage);
            }

            @Override
            public void onFinsh() {
                if (!isAdded() || getActivity().isFinishing()) return;
                mLGListView.stopRefresh();
                mLGListView.stopLoadMore();
            }
        });
    }

    /**
     * On the first page a failure replaces the content with the error view, whose button (from
     * setRefresh) retries. On later pages a toast keeps the rows already shown; e.g. page 2
     * failing only toasts.
     */
    private void setErrorToast(String msg, int mcurrPage) {
        if (mcurrPage == 1) {
            showError(msg);
        } else {
            showToast(msg);
        }
    }

    /**
     * Fetches fault types for mTradetypeid, appending names and mapping each to its fault type id.
     * Its onFail and onFinsh touch views without the attachment check used by the other loaders.
     */
    private void requestFaultTypeList(final int mCurrPage) {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        UserRepairHttpApi.requestFaultTypeList(getActivity(), ewayToken, loginid, mTradetypeid, new OnCommonCallBack<FaultTypeListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, FaultTypeListBean vo) {
                if (!isAdded() || getActivity().isFinishing()) return;
                if (vo.isOptag()) {
                    if (vo.getOpjson() != null) {
                        for (int i = 0; i < vo.getOpjson().size(); i++) {
                            FaultTypeBean faultTypeBean = vo.getOpjson().get(i);
                            mContentList.add(faultTypeBean.getFaulttypename());
                            mDataMap.put(faultTypeBean.getFaulttypename(), faultTypeBean.getFaultypeid());
                        }
                        showContent();
                        mLGListView.refreshListDatas(mContentList, mRepairPickDataAdapter);
                    } else {
                        setErrorToast(msg, mCurrPage);
                    }
                } else {
                    setErrorToast(msg, mCurrPage);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                setErrorToast(msg, mCurrPage);
            }

            @Override
            public void onFinsh() {
                mLGListView.stopRefresh();
                mLGListView.stopLoadMore();
            }
        });
    }

    //点击事件处理

    public AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogCatUtil.ewayLog("==========mContentList数据==============--" + mContentList.toString());
            // Positions count one leading row, so the first data row arrives as position 1 and
            // reads index 0.
            String content = mContentList.get(position - 1);
            // Each branch builds the event shape its tag needs. OnEventClass overloads differ by
            // argument order and type, so the order of name, tag and id varies between branches.
            if (mTag == 1140) {
                OnEventRepairClass onEventRepairClass = new OnEventRepairClass();
                onEventRepairClass.setContent(content);
                onEventRepairClass.setTag(mViewTag);
                ManagedEventBus.getInstance().post(onEventRepairClass);
                // 类型2
            } else if (mTag == 1141) {
                // Both lookups use the display name, so they depend on the trade type loader
                // having filled both maps.
                String tradetypeid = mDataMap.get(content);
                String typecode = mDataTypeCodeMap.get(content);
                OnEventClass onEventClass = new OnEventClass(mTag, content, typecode, tradetypeid);
                ManagedEventBus.getInstance().post(onEventClass);
                // 类型3  点击获取隐藏的数值
            } else if (mTag == 11412) {
                String tradetypeid = mDataMap.get(content);
                OnEventClass onEventClass = new OnEventClass(mTag, content, "", tradetypeid);
                com.netease.nim.uikit.imscontent.event.ManagedEventBus.getInstance().post(onEventClass);
                // 类型4  点击获取隐藏的数值
            } else if (mTag == 1145) {
                String areadid = mDataMap.get(content);
                OnEventClass onEventClass = new OnEventClass(mTag, content, areadid);
                ManagedEventBus.getInstance().post(onEventClass);
                com.netease.nim.uikit.imscontent.event.ManagedEventBus.getInstance().post(onEventClass);


            } else if (mTag == 1139) {
                String employid = mDataMap.get(content);
                // The repairer event carries the employee id from mDataMap and the display name.
                OnEventClass onEventClass = new OnEventClass(mTag, 0, employid, content);
                ManagedEventBus.getInstance().post(onEventClass);
                com.netease.nim.uikit.imscontent.event.ManagedEventBus.getInstance().post(onEventClass);

            } else {
                // 点击获取隐藏的数值
                String faulttypeid = mDataMap.get(content);
                // Fault type selection passes the name first and an empty fourth value.
                OnEventClass onEventClass = new OnEventClass(content, mTag, faulttypeid, "");
                ManagedEventBus.getInstance().post(onEventClass);
                com.netease.nim.uikit.imscontent.event.ManagedEventBus.getInstance().post(onEventClass);

            }
            // Closes the picker after posting, so the result reaches the caller only through the
            // event bus.
            getActivity().finish();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContentList != null) {
            mContentList.clear();
            mContentList = null;
        }
        if (mDataMap != null) {
            mDataMap.clear();
        }
    }


    /**
     * Created with the fragment, so posted work runs on that thread's looper, which setData relies
     * on to reach the main thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Builds the fixed list of five damage causes on a worker thread, then posts to mHandler
     * because refreshListDatas and showContent must run on the main thread. mContentList is
     * reassigned there, on the main thread, to the list view's data so click indexes match.
     */
    private void setData() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    // Sleeps one millisecond before building the list; an interrupt is only
                    // printed and the list is still built.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                final List<String> recharges = new ArrayList<>();
                recharges.add("使用不当");
                recharges.add("自然老化");
                recharges.add("质量问题");
                recharges.add("安装问题");
                recharges.add("外部因素");
                mHandler.post(new Runnable() {
                    public void run() {
                        showContent();
                        mLGListView.refreshListDatas(recharges, mRepairPickDataAdapter);
                        mContentList = mLGListView.getData();
                    }
                });
            }
        }.start();
    }

    /*** 设置错误重试*/
    private void setRefresh() {
        setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows progress first so the error view is replaced while the first page is
                // requested again.
                showProgress();
                mLGListView.requestFristPage();
            }
        });
    }
}
