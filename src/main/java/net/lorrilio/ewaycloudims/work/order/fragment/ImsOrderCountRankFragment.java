/*
 * A fragment that shows a ranked list of order counts, either per company or per employee,
 * depending on the "Ranktype" argument. initData reads the login token and the arguments, then
 * sets the column headers, attaches the adapter in mode 1 or 2 and sends the first request.
 * Event-bus events whose dataType matches DateType replace the company filter or the date range
 * and re-query. Header clicks flip the sort order and re-query. Both request methods feed one
 * shared observer, which replaces the contents of mList and refreshes the adapter.
 */
package net.lorrilio.ewaycloudims.work.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.check.bean.ImsDateChangeBean;
import net.lorrilio.ewaycloudims.work.order.adapter.ImsOrderRankListAapter;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderCountBean;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsOrderCountRankFragment extends ImsBaseFragment {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMiddle)
    TextView tvMiddle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.ivIndicator)
    ImageView ivIndicator;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    Unbinder unbinder;


    /**
     * Created in initData over mList, with mode 1 for company rows and mode 2 for employee rows;
     * because it reads mList directly, the observer refreshes it by mutating that list in place.
     */
    private ImsOrderRankListAapter mImsRankListAdapter;
    //请求需要的参数
    private String beginDate = "";
    private String endDate = "";
    private String token = "";
    private String companyids = "";
    //指示箭头默认向上
    private String rankType = "asc";
    // 传过来的数据类型
    private String Ranktype = "";
    /**
     * Compared with each incoming event's dataType, so the fragment only reacts to events that
     * carry the same tag.
     */
    private String DateType = "";

    private List<ImsOrderCountBean.DataBean> mList = new ArrayList<>();


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_order_rank_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        // Stays registered until onDestroy, so both onEventMainThread handlers receive events from
        // this point on.
        ManagedEventBus.getInstance().register(this);
        // Binding must happen before initData, which writes to tvName, tvRight, tvMiddle and
        // mListView.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void initData() {
        //获取token
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        Bundle bundle = getArguments();
        if (bundle != null) {
            Ranktype = bundle.getString("Ranktype");
            DateType = bundle.getString("DateType");
            beginDate = bundle.getString("beginDate", "");
            endDate = bundle.getString("endDate", endDate);
            // Only these two labels set up an adapter and fire a request; any other value leaves
            // the list empty.
            if ("单位排名".equals(Ranktype)) {
                tvName.setText("单位名称");
                tvRight.setText("维修量");
                mImsRankListAdapter = new ImsOrderRankListAapter(getActivity(), mList, 1);
                mListView.setAdapter(mImsRankListAdapter);
                requestRankCompany();
            } else if ("员工排名".equals(Ranktype)) {
                tvName.setText("姓名");
                tvRight.setText("工时");
                tvMiddle.setVisibility(View.VISIBLE);
                mImsRankListAdapter = new ImsOrderRankListAapter(getActivity(), mList, 2);
                mListView.setAdapter(mImsRankListAdapter);
                requestRankPepple();
            }
        }
    }

    //点击筛选更新
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        // An event with a null dataType, or one tagged for another DateType, is ignored.
        if (event != null && event.getDataType() != null && event.getDataType().equals(DateType)) {
            List<String> liststr = event.getListstr();
            if (liststr.size() >= 0) {
                // 拼接成逗号分隔的单位id
                StringBuilder tempb = new StringBuilder();
                // Joins the ids with commas, e.g. ["a","b","c"] becomes "a,b,c"; an empty list
                // yields "".
                for (int i = 0; i < liststr.size(); i++) {
                    if (i != liststr.size() - 1) {
                        tempb = tempb.append(liststr.get(i) + ",");
                    } else {
                        tempb = tempb.append(liststr.get(i));
                    }
                }
                companyids = tempb.toString();
                // Any Ranktype other than the company label goes to the employee request.
                if ("单位排名".equals(Ranktype)) {
                    requestRankCompany();
                } else {
                    requestRankPepple();
                }
            }

        }
    }


    //修改时间
    public void onEventMainThread(ImsDateChangeBean event) {
        if (event != null) {
            // Replaces both dates, then re-queries with the current companyids and sort order.
            if (event.getDataType().equals(DateType)) {
                beginDate = event.getBeginDate();
                endDate = event.getEndDate();
                if ("单位排名".equals(Ranktype)) {
                    requestRankCompany();
                } else {
                    requestRankPepple();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * Shared by both requests; observeOn delivers onNext on the main thread, where the whole list
     * is replaced by the returned data.
     */
    Observer<ImsOrderCountBean> observer = new Observer<ImsOrderCountBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ImsOrderCountBean info) {
            if (info != null && info.getData() != null) {
                mList.clear();
                mList.addAll(info.getData());
                mImsRankListAdapter.notifyDataSetChanged();
            } else {
                showToast("返回错误");
            }

        }
    };

    /**
     * Sends token, company filter, date range and sort order; subscribeOn runs the network call on
     * the io scheduler.
     */
    public void requestRankCompany() {
        OrderNetService.getImsGetRepairEmployeeCompanyRankAPI()
                .getData(token, companyids, beginDate, endDate, rankType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestRankPepple() {
        OrderNetService.getImsGetRepairEmployeeRankAPI()
                .getData(token, companyids, beginDate, endDate, rankType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @OnClick({R.id.tvName, R.id.tvRight, R.id.ivIndicator, R.id.llTop})
    public void onViewClicked(View view) {
        // tvName is wired to this handler but has no case, so clicking it does nothing.
        switch (view.getId()) {
            case R.id.llTop:
            case R.id.tvRight:
            case R.id.ivIndicator:
                // Flips the order and the arrow together: "asc" becomes "desc" with the down
                // arrow, and anything else becomes "asc" with the up arrow.
                if ("asc".equals(rankType)) {
                    rankType = "desc";
                    ivIndicator.setImageResource(R.drawable.ims_checkcount_arrow_down);
                } else {
                    rankType = "asc";
                    ivIndicator.setImageResource(R.drawable.ims_checkcount_arrow_up);
                }
                if ("单位排名".equals(Ranktype)) {
                    requestRankCompany();
                } else {
                    requestRankPepple();
                }
                break;
        }
    }
}
