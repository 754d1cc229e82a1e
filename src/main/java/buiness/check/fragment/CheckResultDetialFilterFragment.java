/*
 * Filter screen that lists device categories for a check, with a locally built row always placed
 * first. initViews binds the views, adds that row, reads checkid from the arguments and requests
 * the categories from the server. Returned categories are appended below the first row. OK posts
 * OnEventCheckResultRefresh and leaves the screen, and the clear control wipes the preferences
 * file "CheckOrderResultFilter".
 */
package buiness.check.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.adapter.CheckResultFilterAdapter;
import buiness.check.model.bean.CheckDevicetypeBean;
import buiness.check.model.bean.CheckDevicetypeListBean;
import buiness.check.model.callback.OnEventCheckResultRefresh;
import buiness.check.net.CheckHttpApi;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CheckResultDetialFilterFragment extends EWayBaseFragment implements View.OnClickListener {

    private Button btOK;
    private ListView listview;
    private TextView clearFilter;
    private ImageView return_iv;
    private TextView msg_tv,tvTime;
    private RelativeLayout relative2;
    private View vLine2;
    /**
     * Private preferences file opened in initViews; the clear control empties every key in it.
     */
    private SharedPreferences chekcResultFilter;
    private List<CheckDevicetypeBean> mList =new ArrayList<>();
    private CheckResultFilterAdapter mCheckResultFilterAdapter;
    private String checkid;

    @Override
    protected int getContainerView() {
        return R.layout.eway_check_filter_checkrisk;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        chekcResultFilter     = getApplicationContext().getSharedPreferences("CheckOrderResultFilter", getActivity().MODE_PRIVATE);
        relative2 = (RelativeLayout)rootView.findViewById(R.id.relative2);
        vLine2 = rootView.findViewById(R.id.vLine2);
        return_iv = (ImageView)rootView.findViewById(R.id.return_iv);
        msg_tv = (TextView)rootView.findViewById(R.id.msg_tv);
        clearFilter = (TextView)rootView.findViewById(R.id.clearFilter);
        tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        listview = (ListView)rootView.findViewById(R.id.listview);
        btOK = (Button)rootView.findViewById(R.id.btOK);

        // Added before the request starts, so this row stays at the top once server rows are
        // appended after it.
        CheckDevicetypeBean mCheckDevicetypeBean = new CheckDevicetypeBean();
        mCheckDevicetypeBean.setDevicetypeid("");
        mCheckDevicetypeBean.setDevicetypename("全部");
        mList.add(mCheckDevicetypeBean);
        mCheckResultFilterAdapter = new CheckResultFilterAdapter(getActivity(),mList);
        listview.setAdapter(mCheckResultFilterAdapter);

        return_iv.setOnClickListener(this);
        btOK.setOnClickListener(this);
        clearFilter.setOnClickListener(this);

        clearFilter.setVisibility(View.VISIBLE);
        msg_tv.setText("筛选");
        tvTime.setText("设备大类");


        // checkid stays null when arguments are missing or lack the key, and is passed to the
        // request as it is.
        if(getArguments()!=null&&getArguments().getString("checkid")!=null){
            checkid = getArguments().getString("checkid", "");
        }

        requestCheckTypeDevice();
    }

    private void requestCheckTypeDevice() {

        showLoading();

        // getUserInfo() must be non-null here, or reading the login id throws.
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

        CheckHttpApi.requestCheckDevicetype(getActivity(), ewayToken,loginid,checkid, new OnCommonCallBack<CheckDevicetypeListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CheckDevicetypeListBean listBean) {
                // The callback can arrive after the fragment is detached or the activity is
                // finishing; UI updates are skipped then.
                if(isAdded()&&!getActivity().isFinishing()){

                  // optag true means success. If the bean is null, the toast falls back to the
                  // callback's msg; a successful bean with null opjson shows its opmsg.
                  if(listBean!=null&&listBean.isOptag()){
                      if( listBean.getOpjson()!=null ){
                          mList.addAll(listBean.getOpjson());
                          mCheckResultFilterAdapter.notifyDataSetChanged();
                      }else{
                          showToast( listBean.getOpmsg());
                      }
                  } else{
                      showToast( listBean != null ? listBean.getOpmsg() : msg);
                  }
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast( msg);
            }

            // stopLoading is called only here, so hiding the loading indicator depends on this
            // callback running.
            @Override
            public void onFinsh() {
                stopLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.return_iv) {
            //返回按钮
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStackImmediate();
            } else {
                getActivity().finish();
            }
        } else if (i == R.id.btOK) {
            // The refresh event is posted before leaving, so listeners can reload with the current
            // filter.
            ManagedEventBus.getInstance().post(new OnEventCheckResultRefresh());
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStackImmediate();
            } else {
                getActivity().finish();
            }
        } else if (i == R.id.clearFilter) { // 清空
            // commit writes synchronously. It clears the stored filter values but leaves this
            // screen's list and adapter as they are.
            chekcResultFilter.edit().clear().commit();
            showToast("已清空筛选数据");
        }
    }

}
