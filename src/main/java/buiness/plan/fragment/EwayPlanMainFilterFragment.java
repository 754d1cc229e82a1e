/*
 * Builds a filter panel with a three-column grid of specialty types and two company search boxes.
 * On creation it binds the views, installs ImsMainPlanTypeChoseAdapter over opjsonList and fetches
 * the types from the server. It puts a placeholder first so that list indexes match adapter
 * positions. Done turns the selected position into a device type id and posts it with the trimmed
 * search texts as an EwayCheckPlanMainFilterResultEvent on ManagedEventBus. Clear only resets the
 * selection and the boxes.
 */
package buiness.plan.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import buiness.plan.adapter.ImsMainPlanTypeChoseAdapter;
import buiness.plan.bean.EwayCheckPlanMainFilterResultEvent;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.repair.model.bean.DeviceSupertypeBean;
import buiness.user.repair.model.bean.DeviceSupertypeListBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

public class EwayPlanMainFilterFragment extends ImsBaseFragment {

    private ImsMainPlanTypeChoseAdapter mImsMainPlanTypeChoseAdapter;
    /**
     * Shared by reference with the adapter. Entry 0 is the header placeholder, and entry i backs
     * adapter position i.
     */
    private List<DeviceSupertypeBean> opjsonList = new ArrayList<>();
    private GridLayoutManager mlayoutManager;
    Unbinder unbinder;
    @BindView(R.id.edCheckComanySearchBox)
    EditText edCheckComanySearchBox;
    @BindView(R.id.edComapnySearchBox)
    EditText edComapnySearchBox;
    @BindView(R.id.reBigType)
    RecyclerView reBigType;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvDone)
    TextView tvDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_planmain_filter_fragment, null);
        // The screen-scaling helper is set up with the application before the inflated view is
        // scaled.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        unbinder = ButterKnife.bind(this, view);
        initViewAndData(view);
        return view;
    }


    public void initViewAndData(View view) {
        //请求专业类型
        mImsMainPlanTypeChoseAdapter = new ImsMainPlanTypeChoseAdapter(getActivity(), opjsonList);
        mlayoutManager = new GridLayoutManager(getActivity(), 3);
        mlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mImsMainPlanTypeChoseAdapter.getItemViewType(position);
                // The header row spans all 3 columns and each type cell takes one, so the types
                // start on a fresh row below the title.
                return viewType == mImsMainPlanTypeChoseAdapter.TYPE_HEADER ? mlayoutManager.getSpanCount() : 1;
            }
        });
        reBigType.setLayoutManager(mlayoutManager);
        reBigType.setAdapter(mImsMainPlanTypeChoseAdapter);


        //设置专业
        requestGetDeviceSuperTypeList();


    }


    public void requestGetDeviceSuperTypeList() {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        showLoading();
        EWayCommonHttpApi.getdevicesupertype(getActivity(), ewayToken, "", new OnCommonCallBack<DeviceSupertypeListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, DeviceSupertypeListBean t) {
                stopLoading();
                // An empty or missing type list leaves the current grid as it is.
                if (t.getOpjson() != null && t.getOpjson().size() > 0) {
                    opjsonList.clear();
                    // Placeholder for position 0, where the adapter draws the header, so server
                    // item k lands at adapter position k+1.
                    DeviceSupertypeBean temp = new DeviceSupertypeBean();
                    temp.setTypename("专业");
                    opjsonList.add(temp);
                    for (int i = 0; i < t.getOpjson().size(); i++) {
                        opjsonList.add(t.getOpjson().get(i));
                    }
                    // The adapter holds this same list object, so notifying it is enough to show
                    // the new rows.
                    mImsMainPlanTypeChoseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinsh() {

                stopLoading();
            }

            @Override
            public void onFail(int statusCode, String msg) {
                stopLoading();
                showToast("专业请求失败，请稍后重试");
            }
        });

    }

    @OnClick({R.id.tvClear, R.id.tvDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClear:
                // Clears the adapter's own set in place and empties both search boxes. No event is
                // posted, so nothing outside this panel hears of it until Done.
                mImsMainPlanTypeChoseAdapter.getmPositionset().clear();
                mImsMainPlanTypeChoseAdapter.notifyDataSetChanged();
                edCheckComanySearchBox.setText("");
                edComapnySearchBox.setText("");
                break;

            case R.id.tvDone:
                //将选中结果传到主页发起请求
                String tempspecialtyId="";
                Set<Integer> mPositionset = mImsMainPlanTypeChoseAdapter.getmPositionset();
                // With exactly one selected position, that bean's device type id becomes the
                // specialty id; with none, the id stays empty. Example: the second cell of the
                // first type row is position 2, which reads opjsonList.get(2), the second server
                // item.
                if (mPositionset.size()==1) {
                    for (int i : mPositionset
                            ) {
                        tempspecialtyId = opjsonList.get(i).getDevicetypeid();
                    }
                }
                // trim() always returns a string, so each value is the trimmed box text, which is
                // empty when the box is blank or holds only spaces.
                String checkCompanyName =edCheckComanySearchBox.getText().toString().trim()==null?"":edCheckComanySearchBox.getText().toString().trim();
                String s = edComapnySearchBox.getText().toString().trim()==null?"":edComapnySearchBox.getText().toString().trim();
                // The check-company text goes second and the company text third, matching the
                // event constructor's parameter order.
                EwayCheckPlanMainFilterResultEvent tempevent = new EwayCheckPlanMainFilterResultEvent(tempspecialtyId, checkCompanyName, s);
                ManagedEventBus.getInstance().post(tempevent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is destroyed; the bound fields must not
        // be used after this.
        unbinder.unbind();
    }
}
