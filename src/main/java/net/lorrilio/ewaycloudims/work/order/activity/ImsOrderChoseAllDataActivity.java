/*
 * Screen for picking one entry of an order field type, given by the "Type" extra ("现象", "原因",
 * "措施", "分类" or "报修内容"), with a local search box over the loaded entries. requestData chooses a
 * network endpoint by mType, and observer1 writes each successful result into two lists: mList,
 * which the adapter shows, and mAllList, an unfiltered backup. FilterResult rebuilds mList from
 * mAllList and keeps the entries that match. Emptying the search box reloads from the server
 * instead of filtering. requestAddTimes sends an id to a per-type endpoint, and observer2 reacts
 * only to a non-zero status, by showing a toast.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.adapter.ImsOrderChoseAllDataAdapter;
import net.lorrilio.ewaycloudims.work.order.bean.ImsDataListBean;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工单模块，这里要根据不同的type来拿不同的值
 */
public class ImsOrderChoseAllDataActivity extends ImsBaseActivity {

    /**
     * Position read from the "position" extra and handed to the adapter; it stays -1 when the
     * extra is absent.
     */
    private int groupPosition = -1;
    /**
     * The list the adapter was built with; the code only changes it in place with clear/addAll and
     * then calls notifyDataSetChanged, never reassigns it.
     */
    List<ImsDataListBean.DataBean> mList = new ArrayList<>();
    /**
     * Copy of the last successful load, left untouched by filtering, so every FilterResult call
     * starts again from the full set.
     */
    private List<ImsDataListBean.DataBean> mAllList = new ArrayList<>();
    private ImsOrderChoseAllDataAdapter imsOrderChoseAllDataAdapter;
    @BindView(R.id.edSearchBox)
    EditText edSearchBox;
    @BindView(R.id.ivSerch)
    ImageView ivSerch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    //是什么类型-现象,原因，报修内容，措施，分类
    private String mType;
    private String strSearch = "";
    private String token;
    private String deviceid="";
    private String specialtyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_chose_data_activity);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);

        initHeader();
        initData();
    }

    @Override
    public String getHeaderTitle() {
        return "请选择";
    }

    public void initData() {
        // The stored login token is passed to every request below.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        // mType picks both the endpoint in requestData and requestAddTimes and the matched field
        // in FilterResult; a null or unknown type loads nothing.
        mType = this.getIntent().getStringExtra("Type");
        groupPosition = this.getIntent().getIntExtra("position", -1);
        deviceid = this.getIntent().getStringExtra("deviceid");
        specialtyId = this.getIntent().getStringExtra("specialtyId");
        imsOrderChoseAllDataAdapter = new ImsOrderChoseAllDataAdapter(this, mType, groupPosition, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(imsOrderChoseAllDataAdapter);
        edSearchBox.addTextChangedListener(mTextWatcher);
        ivSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterResult();
            }
        });
        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers both the keyboard's search action and a hardware Enter key; returning
                // false leaves the event to the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    FilterResult();
                }
                return false;
            }
        });
        // First load, run after the adapter and listeners are in place, so the result has
        // somewhere to go.
        requestData();

    }

    /**
     * Refills mList from the last loaded full list, then filters it in place. The full list is
     * reloaded through requestData, which runs when the box is emptied. An empty query
     * keeps every entry whose matched field is non-empty, because contains("") is true.
     */
    public void FilterResult() {
        strSearch = edSearchBox.getText().toString().trim();
        mList.clear();
        mList.addAll(mAllList);
        List<ImsDataListBean.DataBean> mListTemp = new ArrayList<>();
        // "分类" entries are matched on getName, all other types on getMsg; null entries and entries
        // whose field is empty are dropped. Example: query "泵" over msgs "水泵故障", "" and "电机" keeps
        // only "水泵故障".
        if ("分类".equals(mType)) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i) != null && !TextUtils.isEmpty(mList.get(i).getName())) {
                    if (mList.get(i).getName().contains(strSearch)) {
                        mListTemp.add(mList.get(i));
                    }
                }
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i) != null && !TextUtils.isEmpty(mList.get(i).getMsg())) {
                    if (mList.get(i).getMsg().contains(strSearch)) {
                        mListTemp.add(mList.get(i));
                    }
                }
            }
        }
        // Refilling the same list object, not assigning mListTemp, keeps it the list the adapter
        // was given.
        mList.clear();
        mList.addAll(mListTemp);
        imsOrderChoseAllDataAdapter.notifyDataSetChanged();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a change that leaves the box empty triggers a reload; typing text does not
            // filter live, since filtering waits for the button or the keyboard action.
            if ("".equals(s.toString())) {
                strSearch = "";
                requestData();
            }
        }
    };


    public void requestData() {
        // "现象", "原因" and "措施" send token, deviceid and specialtyId, "分类" sends only the token,
        // "报修内容" shows a toast and sends nothing, and any other type does nothing; every request
        // reports to observer1.
        if ("现象".equals(mType)) {
            showLoading();
            OrderNetService.getmImsOrderFillfaultTypeAPI().getData(token, deviceid, specialtyId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer1);
        } else if ("原因".equals(mType)) {
            showLoading();
            OrderNetService.getmImsOrderFillReasonAPI().getData(token, deviceid, specialtyId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer1);
        } else if ("措施".equals(mType)) {
            showLoading();
            OrderNetService.getmImsOrderFillprocessTypeAPI().getData(token, deviceid, specialtyId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer1);
        } else if ("分类".equals(mType)) {
            showLoading();
            OrderNetService.getmImsOrderFillOrderTypeAPI().getData(token).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer1);
        } else if ("报修内容".equals(mType)) {
            showToast("尚无接口");
        }
    }

    /**
     * Stops the loading indicator on completion or error, and on error leaves both lists as they
     * were.
     */
    Observer<ImsDataListBean> observer1 = new Observer<ImsDataListBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }

        @Override
        public void onError(Throwable e) {
            stopLoading();
        }

        @Override
        public void onNext(ImsDataListBean info) {
            if (info != null) {
                // A non-zero status shows the server's message and keeps the current lists; only
                // status 0 replaces them.
                if (info.getStatus() != 0) {
                    showToast(info.getMsg());
                } else {
                    mList.clear();
                    mList.addAll(info.getData());
                    // mAllList is refreshed together with mList, so later filters work on this
                    // load's result.
                    mAllList.clear();
                    mAllList.addAll(info.getData());
                    imsOrderChoseAllDataAdapter.notifyDataSetChanged();
                }
            }

        }
    };

    /**
     * Uses the same type mapping as requestData but sends only the token and the given id, shows
     * no loading indicator, and sends nothing for "报修内容" or an unknown type.
     */
    public void requestAddTimes(String id) {
        if ("现象".equals(mType)) {
            OrderNetService.getmImsOrderFillfaultTypeaddAPI().getData(token, id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer2);
        } else if ("原因".equals(mType)) {
            OrderNetService.getmImsOrderFillReasonaddAPI().getData(token, id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer2);
        } else if ("措施".equals(mType)) {
            OrderNetService.getmImsOrderFillprocessTypeaddAPI().getData(token, id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer2);
        } else if ("分类".equals(mType)) {
            OrderNetService.getmImsOrderFillOrderTypeaddAPI().getData(token, id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer2);
        }
    }

    /**
     * Errors are dropped without feedback, and a status 0 reply changes nothing on screen.
     */
    Observer<BaseBean> observer2 = new Observer<BaseBean>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(BaseBean info) {
            if (info != null) {
                if (info.getStatus() != 0) {
                    showToast(info.getMsg());
                }
            }

        }
    };
}
