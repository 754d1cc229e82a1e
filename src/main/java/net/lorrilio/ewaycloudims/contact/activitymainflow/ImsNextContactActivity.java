/*
 * Shows one level of the contact directory. The node to open arrives as JSON in the "data" extra,
 * its children are fetched with the stored login token, and the reply is reshaped into mList
 * according to the node's original type and the caller's "comfrom" code. The adapter draws mList,
 * and mListTempAll keeps a copy of the last loaded rows so a name search can be undone. Searching
 * narrows mList in place by a name substring when the search key or icon is used, and emptying the
 * box restores the copy. The screen registers on the event bus and closes itself when a selection
 * event arrives.
 */
package net.lorrilio.ewaycloudims.contact.activitymainflow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.adaptermainflow.ImsImMainFlowContactAdapter;
import net.lorrilio.ewaycloudims.contact.bean.ImsImContactBean;
import net.lorrilio.ewaycloudims.flow.bean.OnEventAddPeporCopyBean;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChosePepleEvent;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsNextContactActivity extends ImsBaseActivity  {
    @BindView(R.id.ivSerchCode)
    ImageView ivSerchCode;
    @BindView(R.id.ivSerch)
    ImageView ivSerch;
    @BindView(R.id.edSearchBox)
    EditText edSearchBox;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ImsImContactBean.DataBean mDataBean;
    private String mHeaderTittle="";

    private ImsImMainFlowContactAdapter mImsImContactAdapter;
    /**
     * Rows on screen. The list is given to the adapter at construction, and each later change
     * replaces its contents in place and then calls notifyDataSetChanged.
     */
    private List<ImsImContactBean.DataBean> mList=new ArrayList<>();
    /**
     * Copy of the rows as built from the last network reply. filterResult never touches it, so
     * clearing the search box can bring the full list back.
     */
    private List<ImsImContactBean.DataBean> mListTempAll=new ArrayList<>();
    String companyid="";
    /**
     * Type of the opened node as it arrived. initData sets it before rewriting mDataBean, so the
     * reply handler can still branch on ORGN or MORE.
     */
    private String dataType="";
    /**
     * Caller code from the "comfrom" extra, also passed to the adapter. "3" and "4" enable the
     * previous-company row in the reply handler, and "2", "3" and "4" suppress the MORE row.
     */
    private String comfrom="-1";
    private String mPrevCompanyName="";
    private String mPrevCompanyId="";
    /**
     * Read only when comfrom is "3" or "4". Together with those codes it makes the reply handler
     * put a company row and a divider ahead of the departments and users.
     */
    private boolean mIsNeedShowPrev=false;
    @BindView(R.id.llTitleBar)
    LinearLayout llTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_contact_main_flow_fragment);
        // Views must be bound before initData, which uses the title bar and the RecyclerView.
        ButterKnife.bind(this);
        View rootView = this.findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initData();
        initFilter();
        // initData has already set mHeaderTittle, which getHeaderTitle returns, by the time the
        // header is set up.
        initHeader();
        // Paired with the unregister in onDestroy, which runs before the superclass call.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Any non-null event whose type is not "-1" closes the screen; a "-1" type leaves it open.
     */
    public void onEventMainThread(OnEventAddPeporCopyBean bean){
        if(bean!=null){
            //选择成功后关闭企业通讯录页面
            if (!"-1".equals(bean.getType()))finish();
        }
    }
    //选择人员成功后关闭人员选择器
    public void onEventMainThread(ImsChosePepleEvent event) {
            // Unlike the handler above, any non-null event closes the screen with no type check.
            if (event != null) {
                finish();
            }
    }
    //由Key返回对应的数据并显示到UI层
    public void initData() {
        llTitleBar.setVisibility(View.VISIBLE);
        String data = getIntent().getStringExtra("data");
        comfrom= getIntent().getStringExtra("comfrom");
        // The previous-company extras are read only for caller codes "3" and "4"; for other codes
        // the fields keep their empty defaults.
        if("3".equals(comfrom)||"4".equals(comfrom)){
            mPrevCompanyName= getIntent().getStringExtra("mPrevCompanyName");
            mPrevCompanyId= getIntent().getStringExtra("mPrevCompanyId");
            mIsNeedShowPrev= getIntent().getBooleanExtra("mIsNeedShowPrev",false);
        }
        mDataBean= JSON.parseObject(data, ImsImContactBean.DataBean.class);
        // The rewrites below change only mDataBean, so dataType keeps the type as received.
        dataType=mDataBean.getType();//获取数据类型
        mHeaderTittle=mDataBean.getName();//获取名称
        // An ORGN node is requested as a COMPANY whose id is the id from the stored login info.
        if("ORGN".equals(dataType)){//如果是公司，就转换下
            companyid= SysSpUtil.getImsLoginInfoBean(ImsNextContactActivity.this).getData().getInfo().getId();
            mDataBean.setType("COMPANY");
            mDataBean.setId(companyid);
        }
        // A MORE node is requested with an empty type and an empty id.
        if("MORE".equals(dataType)){
            mDataBean.setType("");
            mDataBean.setId("");
        }
        LinearLayoutManager manager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mImsImContactAdapter=new ImsImMainFlowContactAdapter(ImsNextContactActivity.this,mList,comfrom);
        mRecyclerView.setAdapter(mImsImContactAdapter);
        String token=SysSpUtil.getImsLoginInfoBean(ImsNextContactActivity.this).getData().getToken();
        showLoading();
        // The request sends mDataBean's possibly rewritten type and id. The reply is observed on
        // the main thread because the observer changes the adapter and the views.
        SysNetService.getImsGetIMContactAPI()
                .getImsGetContatctInfo(token,
                          mDataBean.getType(),
                        mDataBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
    public void initFilter() {
        edSearchBox.addTextChangedListener(mTextWatcher);
        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's search action or an Enter key event runs the filter.
                // Returning true marks the action as handled; other actions get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    filterResult();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    @OnClick(R.id.ivSerch)
    public void onViewClicked() {
        filterResult();
    }

    @Override
    public String getHeaderTitle() {
        return mHeaderTittle==null?"":mHeaderTittle ;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Only an empty box restores the rows. Typed text does not filter until a search is
            // triggered.
            if ("".equals(s.toString())) {
                mList.clear();
                mList.addAll(mListTempAll);
                if(mImsImContactAdapter!=null){
                    mImsImContactAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Keeps the rows of mList whose name contains the trimmed box text and drops rows with a null
     * name. It filters what is already shown, so a second search narrows the first result. For
     * example, rows 张三, 张四, 李四 with query 张 leave 张三 and 张四, and a following query 四 leaves only
     * 张四.
     */
    void filterResult() {
        String vauleTemp=edSearchBox.getText().toString().trim();
        //定义转换后的数据
        List<ImsImContactBean.DataBean> mListTempFilter=new ArrayList<>();
        for(int i=0;i<mList.size();i++){
            if(mList.get(i).getName()!=null&&mList.get(i).getName().contains(vauleTemp)){
                mListTempFilter.add(mList.get(i));
            }
        }
        mList.clear();
        mList.addAll(mListTempFilter);
        mImsImContactAdapter.notifyDataSetChanged();
    }
    Observer<ImsImContactBean> observer = new Observer<ImsImContactBean>() {
        @Override
        public void onCompleted() {
            // Loading is stopped on completion, on error and on each reply, so the indicator shown
            // in initData is cleared whichever of these arrives.
            stopLoading();
        }

        @Override
        public void onError(Throwable e) {
            stopLoading();
        }

        @Override
        public void onNext(ImsImContactBean info) {
            stopLoading();
            // A null reply or a null data list leaves the current rows unchanged.
            if(info!=null&&info.getData()!=null&&info.getData().size()>=0){
                mList.clear();
                // ORGN: only DEPT and USER entries are kept, in reply order.
                if("ORGN".equals(dataType)) {
                    List<ImsImContactBean.DataBean> mListTemp = new ArrayList<>();
                    for (int i = 0; i < info.getData().size(); i++) {
                        ImsImContactBean.DataBean dateBeanTemp = info.getData().get(i);
                        if("DEPT".equals(dateBeanTemp.getType())
                                ||"USER".equals(dateBeanTemp.getType())){
                            mListTemp.add(dateBeanTemp);
                        }
                    }
                    mList.addAll(mListTemp);
                    String flagshow=  SysSpUtil.getImsLoginInfoBean(ImsNextContactActivity.this).getData().getEmployeeInnerFlag();
                    // A MORE row named 更多 is appended only when the caller code is not "2", "3" or
                    // "4" and the login info's getEmployeeInnerFlag value is "1".
                    if (!comfrom.equals("2")
                            &&!comfrom.equals("3")
                            &&!comfrom.equals("4")) {
                        if("1".equals(flagshow)) {
                            ImsImContactBean.DataBean dateBeanTempTemp = new ImsImContactBean.DataBean();
                            dateBeanTempTemp.setId("");
                            dateBeanTempTemp.setType("MORE");
                            dateBeanTempTemp.setName("更多");
                            mList.add(dateBeanTempTemp);
                        }
                    }
                }else{
                    // MORE: entries are regrouped as REGION, COMPANY, DEPT, USER, with each group
                    // in reply order and other types dropped. A DIVIDE row follows each non-empty
                    // group. For example, a reply USER a, REGION r, DEPT d gives REGION r, DIVIDE,
                    // DEPT d, DIVIDE, USER a, DIVIDE.
                    if("MORE".equals(dataType)) {
                        List<ImsImContactBean.DataBean> mListTemp1 = new ArrayList<>();
                        List<ImsImContactBean.DataBean> mListTemp2 = new ArrayList<>();
                        List<ImsImContactBean.DataBean> mListTemp3 = new ArrayList<>();
                        List<ImsImContactBean.DataBean> mListTemp4 = new ArrayList<>();
                        for (int i = 0; i < info.getData().size(); i++) {
                            if ("REGION".equals((info.getData().get(i)).getType())) {
                                mListTemp1.add(info.getData().get(i));
                            }
                            if ("COMPANY".equals((info.getData().get(i)).getType())) {
                                mListTemp2.add(info.getData().get(i));
                            }
                            if ("DEPT".equals((info.getData().get(i)).getType())) {
                                mListTemp3.add(info.getData().get(i));
                            }
                            if ("USER".equals((info.getData().get(i)).getType())) {
                                mListTemp4.add(info.getData().get(i));
                            }
                        }
                        if (mListTemp1.size() > 0) {
                            ImsImContactBean.DataBean dateBeanTempTemp = new ImsImContactBean.DataBean();
                            dateBeanTempTemp.setId("");
                            dateBeanTempTemp.setType("DIVIDE");
                            dateBeanTempTemp.setName("");
                            mListTemp1.add(dateBeanTempTemp);
                        }
                        if (mListTemp2.size() > 0) {
                            ImsImContactBean.DataBean dateBeanTempTemp = new ImsImContactBean.DataBean();
                            dateBeanTempTemp.setId("");
                            dateBeanTempTemp.setType("DIVIDE");
                            dateBeanTempTemp.setName("");
                            mListTemp2.add(dateBeanTempTemp);
                        }
                        if (mListTemp3.size() > 0) {
                            ImsImContactBean.DataBean dateBeanTempTemp = new ImsImContactBean.DataBean();
                            dateBeanTempTemp.setId("");
                            dateBeanTempTemp.setType("DIVIDE");
                            dateBeanTempTemp.setName("");
                            mListTemp3.add(dateBeanTempTemp);
                        }
                        if (mListTemp4.size() > 0) {
                            ImsImContactBean.DataBean dateBeanTempTemp = new ImsImContactBean.DataBean();
                            dateBeanTempTemp.setId("");
                            dateBeanTempTemp.setType("DIVIDE");
                            dateBeanTempTemp.setName("");
                            mListTemp4.add(dateBeanTempTemp);
                        }
                       mList.addAll(mListTemp1);
                       mList.addAll(mListTemp2);
                        mList.addAll(mListTemp3);
                        mList.addAll(mListTemp4);
                    }else{
                        // Other types with caller code "3" or "4" and mIsNeedShowPrev set: a
                        // COMPANY row is prepended, then a DIVIDE row, then only the DEPT and USER
                        // entries.
                        if(("3".equals(comfrom)||"4".equals(comfrom))&&mIsNeedShowPrev) {
                            List<ImsImContactBean.DataBean> mListTemp1 = new ArrayList<>();
                            // Both previous-company extras must be non-empty to be used. If either
                            // is empty, the row takes the id and name from the stored login info
                            // instead.
                            if (!TextUtils.isEmpty(mPrevCompanyId)
                                    && !TextUtils.isEmpty(mPrevCompanyName)) {
                                ImsImContactBean.DataBean dateBeanTempTempprev = new ImsImContactBean.DataBean();
                                dateBeanTempTempprev.setId(mPrevCompanyId);
                                dateBeanTempTempprev.setType("COMPANY");
                                dateBeanTempTempprev.setName(mPrevCompanyName);
                                mListTemp1.add(dateBeanTempTempprev);
                            }else{
                                String tempMyId = SysSpUtil.getImsLoginInfoBean(ImsNextContactActivity.this).getData().getInfo().getId();
                                String tempMyCompanyName  = SysSpUtil.getImsLoginInfoBean(ImsNextContactActivity.this).getData().getInfo().getName();
                                ImsImContactBean.DataBean dateBeanTempTempprev = new ImsImContactBean.DataBean();
                                dateBeanTempTempprev.setId(tempMyId);
                                dateBeanTempTempprev.setType("COMPANY");
                                dateBeanTempTempprev.setName(tempMyCompanyName );
                                mListTemp1.add(dateBeanTempTempprev);
                            }
                            ImsImContactBean.DataBean dateBeanTempTemp = new ImsImContactBean.DataBean();
                            dateBeanTempTemp.setId("");
                            dateBeanTempTemp.setType("DIVIDE");
                            dateBeanTempTemp.setName("");
                            mListTemp1.add(dateBeanTempTemp);
                            for (int i = 0; i < info.getData().size(); i++) {
                                if ("DEPT".equals((info.getData().get(i)).getType())
                                        || "USER".equals((info.getData().get(i)).getType())) {
                                    mListTemp1.add(info.getData().get(i));
                                }
                            }
                            mList.addAll(mListTemp1);
                        }else{
                            // Outside that mode the reply is shown unchanged, with all types
                            // included.
                            mList.addAll(info.getData());
                        }
                    }

                }
                // The copy is taken after reshaping, so the added MORE, COMPANY and DIVIDE rows
                // are part of what an empty search box restores.
                mListTempAll.clear();
                mListTempAll.addAll(mList);
                mImsImContactAdapter.notifyDataSetChanged();
            }
        }
    };

}
