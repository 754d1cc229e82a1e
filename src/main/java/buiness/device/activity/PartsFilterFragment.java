/*
 * Lets the user pick parts search conditions from three lists (part type, brand and device type),
 * all fetched in one network call. initViews wires the views, wipes the PartFilter preferences and
 * calls requestData. On success, onNext fills partlist, brandlist and typelist and shows the
 * part-type list first. The three header rows switch which list is copied into
 * mPartTypeOrBrandBeanList and which flag the shared adapter gets, resetting the adapter's checked
 * map each time. The clear button wipes the preferences and returns to the part-type list, while
 * OK posts a FreshEvent and closes the screen.
 */
package buiness.device.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.device.adapter.PartsTypeOrBrandAdapter;
import buiness.device.event.FreshEvent;
import buiness.device.model.PartType0rBrandBean;
import buiness.system.fragment.EWayProgressFragment;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import com.ewaycloudapp.R;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.work.device.bean.PartsConditonBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 配件筛选界面
 */
public class PartsFilterFragment extends EWayProgressFragment implements View.OnClickListener {
    private RelativeLayout relative1;
    private RelativeLayout relative2;
    private RelativeLayout relative3;
    private ImageView ivRight1;
    private ImageView ivRight2;
    private ImageView ivRight3;
    private LGListView mLGListView;
    private PartsTypeOrBrandAdapter mPartsTypeOrBrandAdapter;
    /**
     * Working copy handed to LGListView. It is cleared and refilled from partlist, brandlist or
     * typelist on every tab switch, so the three source lists keep their contents.
     */
    private List<PartType0rBrandBean> mPartTypeOrBrandBeanList = new ArrayList<>();
    /**
     * Filled only in onNext from the server's partType entries, each bean holding a name and a
     * partTypeId.
     */
    private List<PartType0rBrandBean> partlist = new ArrayList<>();
    /**
     * Brand beans get only a name; no id is copied for them.
     */
    private List<PartType0rBrandBean> brandlist = new ArrayList<>();
    /**
     * Device-type beans hold a name and a deviceTypeId.
     */
    private List<PartType0rBrandBean> typelist = new ArrayList<>();
    private Button btOK;//确定
    private ImageView return_iv;
    private TextView msg_tv;
    private TextView clearFilter;
    private String flag = "1";//"1"-配件类型，"2"-品牌，"3"-设备类型
    /**
     * Cleared in initViews and by clearFilter; nothing in this class writes to it.
     */
    private SharedPreferences partFilter;//本地缓存的配件搜索条件sp
    private String ewayCommonHttpSettings = "http://203.0.113.10:8082/eway_server" + "/parts/getPartsType";
    private String mDevieceid = "";

    private String ewayToken;
    private String loginid;

    @Override
    protected int getContainerView() {
        return R.layout.eway_part_filter;
    }

    @Override
    protected void initViews(View view) {
        // This token is the only argument requestData passes to the conditions API, so it must be
        // read before requestData runs at the end of this method.
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        // Mode 0 is Context.MODE_PRIVATE. commit() writes synchronously, so every time the views
        // are built, the stored conditions are empty before the request starts.
        partFilter = getActivity().getSharedPreferences("PartFilter", 0);
        partFilter.edit().clear().commit();
        btOK = (Button) view.findViewById(R.id.btOK);
        clearFilter = (TextView) view.findViewById(R.id.clearFilter);
        clearFilter.setVisibility(View.VISIBLE);

        return_iv = (ImageView) view.findViewById(R.id.return_iv);
        msg_tv = (TextView) view.findViewById(R.id.msg_tv);
        msg_tv.setText("配件筛选");

        relative1 = (RelativeLayout) view.findViewById(R.id.relative1);
        relative2 = (RelativeLayout) view.findViewById(R.id.relative2);
        relative3 = (RelativeLayout) view.findViewById(R.id.relative3);
        ivRight1 = (ImageView) view.findViewById(R.id.ivRightOne);
        ivRight2 = (ImageView) view.findViewById(R.id.ivRightTwo);
        ivRight3 = (ImageView) view.findViewById(R.id.ivRightThree);
        mLGListView = (LGListView) view.findViewById(R.id.lgListView1);

        //适配器设置
        if (mPartsTypeOrBrandAdapter == null) {
            mPartsTypeOrBrandAdapter = new PartsTypeOrBrandAdapter(getActivity(), flag);
        }

        mLGListView.setPullLoadEnable(true);//  启动拖动加载数据
        mLGListView.setPullRefreshEnable(true);// 启动拉动刷新

        // No listener is set, so pulls trigger no loading here. Both pull modes stay enabled only
        // until a successful response or a tab click turns them off.
        mLGListView.setXListViewListener(null);
        relative1.setOnClickListener(this);
        relative2.setOnClickListener(this);
        relative3.setOnClickListener(this);
        return_iv.setOnClickListener(this);
        msg_tv.setOnClickListener(this);
        clearFilter.setOnClickListener(this);
        btOK.setOnClickListener(this);
        requestData();
    }

    //网络请求
    public void requestData() {
        // The request runs on the io scheduler and results arrive on the main thread, which lets
        // onNext and onError touch views directly.
        SysNetService.getImsGetPartsConditionAPI().getData(ewayToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PartsConditonBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the three lists keep their previous contents, which are empty on the
                // first load.
                showContent();
                showToast("请求失败，请稍后重试");
            }

            @Override
            public void onNext(PartsConditonBean partsConditonBean) {
                showContent();
                // A status of 0 counts as success. For example, a response with 3 part types, 2
                // brands and 4 device types yields 3, 2 and 4 beans. The lists are cleared first
                // so a repeated request does not duplicate entries.
                if (partsConditonBean != null && partsConditonBean.getStatus() == 0) {
                    partlist.clear();
                    brandlist.clear();
                    typelist.clear();
                    for (int i = 0; i < partsConditonBean.getData().getPartType().size(); i++) {
                        PartType0rBrandBean tempPartType0rBrandBean = new PartType0rBrandBean();
                        tempPartType0rBrandBean.setName(partsConditonBean.getData().getPartType().get(i).getName());
                        tempPartType0rBrandBean.setPartTypeId(partsConditonBean.getData().getPartType().get(i).getPartTypeId());
                        partlist.add(tempPartType0rBrandBean);
                    }
                    for (int i = 0; i < partsConditonBean.getData().getBrand().size(); i++) {
                        PartType0rBrandBean tempPartType0rBrandBean = new PartType0rBrandBean();
                        tempPartType0rBrandBean.setName(partsConditonBean.getData().getBrand().get(i).getName());
                        brandlist.add(tempPartType0rBrandBean);
                    }
                    for (int i = 0; i < partsConditonBean.getData().getDeviceType().size(); i++) {
                        PartType0rBrandBean tempPartType0rBrandBean = new PartType0rBrandBean();
                        tempPartType0rBrandBean.setName(partsConditonBean.getData().getDeviceType().get(i).getName());
                        tempPartType0rBrandBean.setDeviceTypeId(partsConditonBean.getData().getDeviceType().get(i).getDeviceTypeId());
                        typelist.add(tempPartType0rBrandBean);
                    }
                    // Repeats the relative1 handler's steps so the part-type tab is the one
                    // selected after loading.
                    mLGListView.setPullLoadEnable(false);
                    mLGListView.setPullRefreshEnable(false);
                    ivRight1.setVisibility(View.VISIBLE);
                    ivRight2.setVisibility(View.GONE);
                    ivRight3.setVisibility(View.GONE);
                    mPartsTypeOrBrandAdapter.setFlag("1");
                    mPartTypeOrBrandBeanList.clear();
                    // The working list and the check map are emptied and the adapter is notified
                    // before the new items are added. This way, checks made on the previous tab
                    // are not shown against the new tab's rows.
                    mPartsTypeOrBrandAdapter.getIsCheckMap().clear();
                    mPartsTypeOrBrandAdapter.notifyDataSetChanged();
                    mPartTypeOrBrandBeanList.addAll(partlist);
                    mLGListView.refreshListDatas(mPartTypeOrBrandBeanList, mPartsTypeOrBrandAdapter);
                } else {
                    // A null response shows the generic message; a non-zero status shows the
                    // server's own msg.
                    showToast(partsConditonBean != null ? partsConditonBean.getMsg() : "请求失败，请稍后重试");
                }

            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The event is posted before the screen closes. The screen pops the back stack if it has
        // entries, and otherwise finishes the hosting activity; with a count of 0 the activity
        // ends.
        if (id == R.id.btOK) {
            ManagedEventBus.getInstance().post(new FreshEvent("StartRefresh"));
            if (getFragmentManager().getBackStackEntryCount() > 0){
                getFragmentManager().popBackStackImmediate();
            }else {
                getActivity().finish();
            }
        } else if (id == R.id.relative1) {
            mLGListView.setPullLoadEnable(false);
            mLGListView.setPullRefreshEnable(false);
            ivRight1.setVisibility(View.VISIBLE);
            ivRight2.setVisibility(View.GONE);
            ivRight3.setVisibility(View.GONE);
            mPartsTypeOrBrandAdapter.setFlag("1");
            mPartTypeOrBrandBeanList.clear();
            mPartsTypeOrBrandAdapter.getIsCheckMap().clear();
            mPartsTypeOrBrandAdapter.notifyDataSetChanged();
            mPartTypeOrBrandBeanList.addAll(partlist);
            mLGListView.refreshListDatas(mPartTypeOrBrandBeanList, mPartsTypeOrBrandAdapter);

        } else if (id == R.id.relative2) {
            mLGListView.setPullLoadEnable(false);
            mLGListView.setPullRefreshEnable(false);
            ivRight1.setVisibility(View.GONE);
            ivRight2.setVisibility(View.VISIBLE);
            ivRight3.setVisibility(View.GONE);
            mPartsTypeOrBrandAdapter.setFlag("2");
            mPartTypeOrBrandBeanList.clear();
            mPartsTypeOrBrandAdapter.getIsCheckMap().clear();
            mPartsTypeOrBrandAdapter.notifyDataSetChanged();
            mPartTypeOrBrandBeanList.addAll(brandlist);
            mLGListView.refreshListDatas(mPartTypeOrBrandBeanList, mPartsTypeOrBrandAdapter);

        } else if (id == R.id.relative3) {
            mLGListView.setPullLoadEnable(false);
            mLGListView.setPullRefreshEnable(false);
            ivRight1.setVisibility(View.GONE);
            ivRight2.setVisibility(View.GONE);
            ivRight3.setVisibility(View.VISIBLE);
            mPartsTypeOrBrandAdapter.setFlag("3");
            mPartTypeOrBrandBeanList.clear();
            mPartsTypeOrBrandAdapter.getIsCheckMap().clear();
            mPartsTypeOrBrandAdapter.notifyDataSetChanged();
            mPartTypeOrBrandBeanList.addAll(typelist);
            mLGListView.refreshListDatas(mPartTypeOrBrandBeanList, mPartsTypeOrBrandAdapter);

        } else if (id == R.id.return_iv) {
            if (getFragmentManager().getBackStackEntryCount() > 0){
                getFragmentManager().popBackStackImmediate();
            }else{
                getActivity().finish();
            }
        } else if (id == R.id.clearFilter) {
            Toast.makeText(getActivity(), "已清空筛选条件！", Toast.LENGTH_LONG).show();
            partFilter.edit().clear().commit();
            mLGListView.setPullLoadEnable(false);
            mLGListView.setPullRefreshEnable(false);
            ivRight1.setVisibility(View.VISIBLE);
            ivRight2.setVisibility(View.GONE);
            ivRight3.setVisibility(View.GONE);
            mPartsTypeOrBrandAdapter.setFlag("1");
            mPartTypeOrBrandBeanList.clear();
            mPartsTypeOrBrandAdapter.getIsCheckMap().clear();
            mPartsTypeOrBrandAdapter.notifyDataSetChanged();
            mPartTypeOrBrandBeanList.addAll(partlist);
            mLGListView.refreshListDatas(mPartTypeOrBrandBeanList, mPartsTypeOrBrandAdapter);
        }

    }
}
