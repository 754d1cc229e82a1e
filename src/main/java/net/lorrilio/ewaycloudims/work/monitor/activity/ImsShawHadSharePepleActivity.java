/*
 * Lists the people who receive alarms for one device type of a company and lets the user filter
 * them by name or remove one. getRequestData loads the list using the stored token and the
 * "companyid" and "deviceTypeId" intent extras. The result fills both mList, which the list view
 * shows, and mListTemp, the full copy that filtering reads. A BaseBean with status 0 arriving on
 * the event bus carries an id in its message. upInfo sends that id to the receive-removal request,
 * posts a status 1 BaseBean to the bus on success and reloads the list.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.adapter.ImsWeixinSharePepItemAdapter;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsShareMonitorPepListBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已分享的报警接收人员列表
 *
 */

public class ImsShawHadSharePepleActivity extends ImsBaseActivity {

    private EditText mEtSearchBox;
    RelativeLayout rlToolBarLeft;
    ListView lvlistDevice;

    private String companyid;
    private String deviceTypeId;
    ImsWeixinSharePepItemAdapter adaptertemp;
    /**
     * Entries shown by the list view; filtering and reloads clear and refill this same list.
     */
    private List<ImsShareMonitorPepListBean.DataBean> mList = new ArrayList<>();
    private ImageView mIvSerch;
    /**
     * Full copy from the last reply; filterData searches this rather than mList, so one search
     * doesn't narrow the next.
     */
    List<ImsShareMonitorPepListBean.DataBean> mListTemp = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_weixinshare_gongxiangpep);
        //初始化屏幕适配
        SupportMultipleScreensUtil.init(getApplication());
        // Screen scaling is applied only to the search bar layout, after initialising with the
        // application.
        SupportMultipleScreensUtil.scale(findViewById(R.id.llsearch));

        rlToolBarLeft = findViewById(R.id.rlToolBarLeft);
        lvlistDevice = findViewById(R.id.lvlistDevice);
        mEtSearchBox = findViewById(R.id.edSearchBox);
        mIvSerch = findViewById(R.id.ivSerch);



        initData();

        //注册广播
        ManagedEventBus.getInstance().register(this);
    }

    public void initData() {
        companyid = getIntent().getStringExtra("companyid");
        deviceTypeId = getIntent().getStringExtra("deviceTypeId");

        // mList is handed to the adapter once; later updates mutate that list and call
        // notifyDataSetChanged.
        adaptertemp = new ImsWeixinSharePepItemAdapter(ImsShawHadSharePepleActivity.this,mList);
        lvlistDevice.setAdapter(adaptertemp);

        rlToolBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ImsShawHadSharePepleActivity.this.finish();

            }
        });

        mEtSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an emptied box acts here, restoring the full copy; typed text filters
                // nothing until a search action or icon click.
                if (TextUtils.isEmpty(editable.toString())){
                    mList.clear();
                    mList.addAll(mListTemp);
                    adaptertemp.notifyDataSetChanged();

                }
            }
        });
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索功能在此处实现
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())){
                    //执行搜索操作

                    filterData();
                    // Accepts the keyboard search action or an Enter key event, with the null
                    // check covering IME actions that come without a KeyEvent; returning true
                    // consumes it.
                    return true;
                }
                return false;
            }
        });
        mIvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    //执行搜索操作
                filterData();
            }
        });


        getRequestData();
    }

    //在本地列表中按姓名过滤
    public void filterData() {
        // Case-sensitive substring match on each name from mListTemp; example: "abc" keeps "xabcx"
        // but not "ABC". Empty or blank text only shows a hint and leaves the list unchanged.
        String trim = mEtSearchBox.getText().toString().trim();
        List<ImsShareMonitorPepListBean.DataBean> mListTempTemp = new ArrayList<>();

        if (TextUtils.isEmpty(trim)) {
            showToast("请输入姓名进行再搜索");
        } else {

            for (int i = 0; i < mListTemp.size(); i++) {

                if (mListTemp.get(i).getName().contains(trim)){
                    mListTempTemp.add(mListTemp.get(i));
                }

            }
            mList.clear();
            mList.addAll(mListTempTemp);
            adaptertemp.notifyDataSetChanged();

         }


        }

    /**
     * Calls the receiver list request with the token, company id and device type id on the io
     * scheduler, and handles the reply on the main thread.
     */
    public void getRequestData() {
        String token = SysSpUtil.getImsLoginInfoBean(ImsShawHadSharePepleActivity.this).getData().getToken();
        DeviceNetService.getImsBindAlarmGetReceiveuserListAPI().getData(token, companyid, deviceTypeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ImsShareMonitorPepListBean>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsShareMonitorPepListBean imsShareMonitorPepListBean) {

                        // On status 0 both lists are replaced by the reply, which drops any active
                        // filter even though the search box keeps its text.
                        if (imsShareMonitorPepListBean.getStatus() == 0) {
                            mList.clear();
                            mListTemp.clear();
                            adaptertemp.notifyDataSetChanged();
                            mList.addAll(imsShareMonitorPepListBean.getData());
                            mListTemp.addAll(imsShareMonitorPepListBean.getData());
                            adaptertemp.notifyDataSetChanged();
                        } else {
                            showToast(imsShareMonitorPepListBean.getMsg());
                        }

                    }
                });
    }

    /**
     * Overridden to show a short system toast directly.
     */
    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows loading while sending the token and the given id; loading stops on both reply and
     * error.
     */
    public void upInfo(String id) {
        showLoading();
        String token = SysSpUtil.getImsLoginInfoBean(ImsShawHadSharePepleActivity.this).getData().getToken();
        DeviceNetService.getImsBindAlarmRemoveReceiveAPI().getData(token, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseBean>() {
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
                        if (baseBean.getStatus() == 0){

                            // Status 1 marks this bean as a refresh notice, which this activity's
                            // own onEventMainThread ignores.
                            BaseBean baseBeantemp = new BaseBean();
                            baseBeantemp.setStatus(1);//通知页面刷新
                            ManagedEventBus.getInstance().post(baseBeantemp);

                            // Reloads so the removed person disappears from both lists.
                            getRequestData();
                        }else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        //注销广播
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    /**
     * Treats a BaseBean with status 0 as a removal request whose message holds the receiver id.
     */
    public void onEventMainThread(BaseBean baseBean) {

        if (baseBean != null) {
            int status = baseBean.getStatus();
            // Filters out the status 1 notice that upInfo posts to the bus, so the removal does
            // not repeat itself.
            if (status == 0) {
                upInfo(baseBean.getMsg());

        }

        }

    }


}
