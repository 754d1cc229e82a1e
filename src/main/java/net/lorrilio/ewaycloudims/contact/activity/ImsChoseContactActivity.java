/*
 * Lets the user pick one person for a role given by the "chosefrom" extra, either from an indexed
 * recent-contacts list, from a search fragment or from an organisation screen. onCreate reads the
 * token from stored login info, builds the search fragment and list adapter, and starts fetching
 * the parent company, and every onResume refetches the recent contacts. A successful response
 * refills mDatas, which feeds the adapter and then the search fragment. Tapping an item sets
 * mChoseEntity, and the toolbar button posts ImsChosePepleEvent only for a repairman. Any event
 * with an entity, from this screen or another, finishes the activity.
 */
package net.lorrilio.ewaycloudims.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.activitymainflow.ImsNextContactActivity;
import net.lorrilio.ewaycloudims.contact.adapter.ImsRecentlyContactAdapter;
import net.lorrilio.ewaycloudims.contact.bean.ImsImContactBean;
import net.lorrilio.ewaycloudims.contact.bean.ImsUserContactBean;
import net.lorrilio.ewaycloudims.contact.bean.UserEntity;
import net.lorrilio.ewaycloudims.contact.fragment.ImsSearchFragment;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.ImsCompanyInfoBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChosePepleEvent;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsChoseContactActivity extends ImsBaseActivity {
    private FrameLayout fl_main;
    private EditText edSearchBox;//输入搜索
    private ImsSearchFragment mSearchFragment;
    private LinearLayout llinear; //根据组织架构选中
    private String token;
    private LinearLayout llist;
    private IndexableLayout indexableLayout;
    private ImsRecentlyContactAdapter mAdapter;

    /**
     * The same list object is passed to the adapter and to the search fragment, so it is cleared
     * and refilled in place instead of being replaced.
     */
    private List<UserEntity> mDatas = new ArrayList<>();
    private String mChosefrom;//2:整改人；3：复核人；4：抄送人
    /**
     * Both start as empty strings, so if the company request fails or has not returned yet, the
     * org screen receives "" rather than null.
     */
    private String mPrevCompanyName = "";//上级公司名称
    private String mPrevCompanyId = "";//上级公司Id
    private ImsUserContactBean mImsUserContactBean;

    /**
     * Stays null until a list item is tapped, and the confirm button refuses to post while it is
     * null.
     */
    private UserEntity mChoseEntity;//选中的实体


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_chose_contact_activity);

        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // The token is read once and reused by both network requests; a later change to the stored
        // login does not reach this screen.
        token = SysSpUtil.getImsLoginInfoBean(ImsChoseContactActivity.this).getData().getToken();
        initHeader();
        // This must run before initData, which attaches the adapter to indexableLayout and needs
        // its layout manager already set here.
        findViewById();
        initData();
        getPrevCompanyNameAndId();
        initOnclick();

        // Paired with the unregister in onDestroy, so events stop reaching a destroyed activity.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Events with no entity are ignored, so only a completed selection closes the screen.
     */
    public void onEventMainThread(ImsChosePepleEvent event) {
        if (event != null && event.getEntity() != null) {
            finish();
        }
    }

    @Override
    public void initHeader() {
        super.initHeader();
        TextView tvView = (TextView) findViewById(R.id.tvToolBarRight);
        tvView.setText("确定");
        tvView.setVisibility(View.VISIBLE);
        tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: nothing chosen, then a person whose isRepairman is anything
                // but exactly "1" (null included). Only a repairman is posted, with mChosefrom
                // telling receivers which role was filled, and this screen then finishes through
                // onEventMainThread.
                if (mChoseEntity == null) {
                    showToast("请选择人员后再确定！");
                } else {
                    if (!"1".equals(mChoseEntity.getIsRepairman())) {
                        showToast("所选人员不参与维修，请重新选择");
                    } else {
                        ManagedEventBus.getInstance().post(new ImsChosePepleEvent(mChoseEntity, mChosefrom));
                    }
                }
            }
        });
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.chose_contanct_pepple);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogCatUtil.ewayLog("--------------=======================================-onResume-----");
        // Runs on first start and again on return from ImsNextContactActivity, so the recent list
        // is fetched anew each time the screen reappears.
        requestData();
    }

    public void requestData() {
        // Each call subscribes the same observer field, so every response goes through the same
        // handling of mDatas.
        SysNetService.getImsContactInfoAPI().getImsGetContatctInfo(token).subscribeOn(Schedulers.io())        //在IO线程进行网络请求 主要是网络请求和IO操作都在这个线程中去执行
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(observer);
    }

    private void initData() {
        // When the extra is missing this is null; the search fragment gets null, and the
        // organisation row's click does nothing.
        mChosefrom = getIntent().getStringExtra("chosefrom");
        mSearchFragment = new ImsSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chosefrom", mChosefrom);
        mSearchFragment.setArguments(bundle);//将chosefrom传给ImsSearchFragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, mSearchFragment).commit();

        mAdapter = new ImsRecentlyContactAdapter(this, "1");//1：选择人员
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setCompareMode(1);
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // Only entries with a non-negative original position are taken; the adapter is
                // told the choice, and mChoseEntity is what the confirm button later sends.
                if (originalPosition >= 0) {
                    mAdapter.setEntity(entity);
                    mChoseEntity = entity;
                }
            }
        });

        mAdapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemClick(View v, int currentPosition, String indexTitle) {
                showToast("选中:" + indexTitle + "  当前位置:" + currentPosition);
            }
        });

    }

    public void findViewById() {

        fl_main = (FrameLayout) findViewById(R.id.fl_main);
        findViewById(R.id.imsheader).setVisibility(View.VISIBLE);
        edSearchBox = (EditText) findViewById(R.id.edSearchBox);
        edSearchBox.addTextChangedListener(mTextWatcher);
        llinear = (LinearLayout) findViewById(R.id.llinear);
        llist = (LinearLayout) findViewById(R.id.llist);
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        // The layout manager is set here, before initData attaches the adapter.
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    }

    /*
    *Editext中输入内容监听
    * */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String newText = s.toString();
            // Example: "  " trims to empty, so whitespace-only input shows the indexed list again
            // and rebinds mDatas, while "li" hides the list and shows the search fragment. In both
            // cases the untrimmed text is passed on to the fragment.
            if (newText.trim().length() > 0) {
                llist.setVisibility(View.GONE);
                fl_main.setVisibility(View.VISIBLE);
            } else {
                llist.setVisibility(View.VISIBLE);
                fl_main.setVisibility(View.GONE);
                initPinAndSearch();
            }
            mSearchFragment.bindQueryText(newText);
        }
    };

    /**
     * One observer serves every requestData call; it also ends the loading indicator on completion
     * or error.
     */
    Observer<ImsUserContactBean> observer = new Observer<ImsUserContactBean>() {

        // 完成
        @Override
        public void onCompleted() {
            stopLoading();
        }

        // 错误
        @Override
        public void onError(Throwable e) {
            stopLoading();
            Toast.makeText(ImsChoseContactActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
            LogCatUtil.ewayLog(e.toString());
        }

        // 读取我的数据
        @Override
        public void onNext(ImsUserContactBean info) {

            // A non-zero status shows the server message and keeps the current list, status 0
            // replaces the list, and a null response changes nothing.
            if (info != null && info.getStatus() != 0) {
                // 错误提示
                Toast.makeText(ImsChoseContactActivity.this, info.getMsg(),
                        Toast.LENGTH_SHORT).show();
            } else if (info != null && info.getStatus() == 0) {
                mImsUserContactBean = info;
                LogCatUtil.ewayLog("执行requestData()----------");
                // Each recent entry is copied into a UserEntity, with name mapped to nick and
                // phone to mobile. This assumes getData() and getRecents() are non-null when the
                // status is 0.
                List<ImsUserContactBean.DataBean.RecentsBean> tempRecentsBealist = info.getData().getRecents();
                List<UserEntity> list = new ArrayList<>();
                for (int i = 0; i < tempRecentsBealist.size(); i++) {
                    UserEntity tempUe = new UserEntity();
                    tempUe.setId(tempRecentsBealist.get(i).getId());
                    tempUe.setHeadImg(tempRecentsBealist.get(i).getHeadImg());
                    tempUe.setNick(tempRecentsBealist.get(i).getName());
                    tempUe.setPosition(tempRecentsBealist.get(i).getPosition());
                    tempUe.setDept(tempRecentsBealist.get(i).getDept());
                    tempUe.setMobile(tempRecentsBealist.get(i).getPhone());
                    tempUe.setIsRepairman(tempRecentsBealist.get(i).getIsRepairman());
                    tempUe.setCompanyName(tempRecentsBealist.get(i).getCompanyName());
                    list.add(tempUe);
                }
                LogCatUtil.ewayLog(list.toString());
                //拼音+搜索
                mDatas.clear();
                // Clearing and refilling keeps the mDatas reference the adapter and fragment
                // already hold.
                mDatas.addAll(list);
                initPinAndSearch();
            }
        }
    };


    /*跳到根据组织架构选择的页面；选中后通过ManagedEventBus发出ImsChosePepleEvent，本页面随之结束*/
    private void initOnclick() {
        llinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2" opens the organisation root with an empty id. "3" and "4" open at the user's
                // own company and also pass the parent company and mIsNeedShowPrev true. Any other
                // value, null included, does nothing.
                if ("2".equals(mChosefrom)) {//整改人位置
                    ImsImContactBean.DataBean temp2 = new ImsImContactBean.DataBean();
                    temp2.setName("组织架构");
                    temp2.setType("ORGN");
                    temp2.setId("");
                    Intent intent1 = new Intent();
                    intent1.putExtra("data", JSON.toJSONString(temp2));
                    intent1.putExtra("comfrom", mChosefrom);
                    intent1.setClass(ImsChoseContactActivity.this, ImsNextContactActivity.class);
                    startActivity(intent1);
                } else if ("3".equals(mChosefrom) || "4".equals(mChosefrom)) {//复核人位置；抄送人
                    // The logged-in info's id and name become the starting COMPANY node for the
                    // next screen.
                    String tempMyId = SysSpUtil.getImsLoginInfoBean(ImsChoseContactActivity.this).getData().getInfo().getId();
                    String tempMyCompanyName = SysSpUtil.getImsLoginInfoBean(ImsChoseContactActivity.this).getData().getInfo().getName();
                    ImsImContactBean.DataBean temp2 = new ImsImContactBean.DataBean();
                    temp2.setName(tempMyCompanyName);
                    temp2.setType("COMPANY");
                    temp2.setId(tempMyId);
                    Intent intent1 = new Intent();
                    intent1.putExtra("data", JSON.toJSONString(temp2));
                    intent1.putExtra("comfrom", mChosefrom);
                    intent1.putExtra("mPrevCompanyName", mPrevCompanyName);
                    intent1.putExtra("mPrevCompanyId", mPrevCompanyId);
                    intent1.putExtra("mIsNeedShowPrev", true);
                    intent1.setClass(ImsChoseContactActivity.this, ImsNextContactActivity.class);
                    startActivity(intent1);
                }
            }
        });

    }

    /*获取上级单位的Id和名字（复核人、抄送人位置需要）*/
    public void getPrevCompanyNameAndId() {
        // Errors are ignored, and the parent fields are set only on status 0. A click that comes
        // before the response arrives passes their empty defaults.
        String tempMyId = SysSpUtil.getImsLoginInfoBean(ImsChoseContactActivity.this).getData().getInfo().getId();
        SysNetService.getImsGetCompanyInfoAPI().getData(token, tempMyId).subscribeOn(Schedulers.io())        //在IO线程进行网络请求 主要是网络请求和IO操作都在这个线程中去执行
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(new Observer<ImsCompanyInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ImsCompanyInfoBean imsCompanyInfoBean) {
                        if (imsCompanyInfoBean != null && imsCompanyInfoBean.getStatus() == 0) {
                            mPrevCompanyName = imsCompanyInfoBean.getData().getParentCompanyName();
                            mPrevCompanyId = imsCompanyInfoBean.getData().getParentId();
                        }
                    }
                });
    }

    /*拼音+搜索*/
    private void initPinAndSearch() {
        // The search fragment gets mDatas only after the adapter finishes indexing, so search and
        // list work from the same entries.
        mAdapter.setDatas(mDatas, new IndexableAdapter.IndexCallback<UserEntity>() {
            @Override
            public void onFinished(List<EntityWrapper<UserEntity>> datas) {
                LogCatUtil.ewayLog("此时mDatas数据-------" + mDatas.toString());
                mSearchFragment.bindDatas(mDatas);
            }
        });
    }

}
