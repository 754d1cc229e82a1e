/*
 * Shows one customer device: initViews reads the device from the fragment arguments, writes its
 * fields into the header views, loads its picture and then builds three tab pages that each get
 * the device or its id. The pages sit in a DeviceSlidingTabView that uses this fragment's child
 * fragment manager, so they live and die with this fragment. The text helper keeps missing fields
 * from showing as the word null.
 */
package buiness.user.device.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.system.fragment.EWayBaseFragment;
import buiness.user.device.model.UserDeviceBean;
import buiness.user.device.view.DeviceSlidingTabView;

import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情 of a customer's device (the "UserDeviceBean" argument): its main facts on top and tabs
 * for its repair history, its maintenance history and its child devices.
 */
public class MainUserDetailDeviceFragment extends EWayBaseFragment {
    /**
     * Set only by initViews from the arguments; it stays null, and nothing is shown, when the
     * argument is missing.
     */
    private UserDeviceBean mUserDeviceBean;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_main_user_detail_device;
    }

    @Override
    public String getHeaderTitle() {
        return "设备详情";
    }

    @Override
    protected void initViews(View view) {
        // The caller must put the device under the key "UserDeviceBean"; the tab pages below get
        // it under a different key, "mUserDeviceBean".
        if (getArguments() != null) {
            mUserDeviceBean = (UserDeviceBean) getArguments().getSerializable("UserDeviceBean");
        }
        // Without a device the method returns before filling any view, so the header keeps its
        // layout defaults and no tabs are built.
        if (mUserDeviceBean == null) {
            showToast("缺少设备信息无法查看");
            return;
        }
        ((TextView) view.findViewById(R.id.tvDeviceName)).setText(text(mUserDeviceBean.getDevicename()));
        ((TextView) view.findViewById(R.id.tvDeviceModel)).setText("型号：" + text(mUserDeviceBean.getDevicemodel()));
        ((TextView) view.findViewById(R.id.tvDeviceCode)).setText("档案编号：" + text(mUserDeviceBean.getDevicecode()));
        ((TextView) view.findViewById(R.id.tvDeviceType)).setText("类别：" + text(mUserDeviceBean.getDtypename()));
        ((TextView) view.findViewById(R.id.tvPlaceAddr)).setText("安装位置：" + text(mUserDeviceBean.getPlaceaddr()));
        ((TextView) view.findViewById(R.id.tvBrand)).setText("品牌：" + text(mUserDeviceBean.getBrand()));
        // One placeholder serves for loading, for an empty address and for a failed load, and
        // results are cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_accessories_img)
                .showImageForEmptyUri(R.drawable.eway_accessories_img)
                .showImageOnFail(R.drawable.eway_accessories_img)
                .cacheInMemory(true).cacheOnDisk(true).build();
        // A path starting with "http" is used as it is; any other non-empty path is put after the
        // logged-in user's file server, e.g. "/dev/1.jpg" becomes the file server plus
        // "/dev/1.jpg".
        String path = mUserDeviceBean.getPictureurl();
        // Left null when the path is null or empty, so the loader shows the empty-address
        // placeholder.
        String uri = null;
        if (!TextUtils.isEmpty(path)) {
            uri = path.startsWith("http") ? path
                    : UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + path;
        }
        ImageLoader.getInstance().displayImage(uri, (ImageView) view.findViewById(R.id.imgDevice), options);

        // A null company id is sent to the maintenance tab as an empty string.
        String companyid = mUserDeviceBean.getCompanyid() == null ? "" : mUserDeviceBean.getCompanyid();
        List<String> tabTexts = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // The repair tab gets only the device itself.
        Fragment repairHistory = new UserDetailHistoryFragment();
        Bundle repairArgs = new Bundle();
        repairArgs.putSerializable("mUserDeviceBean", mUserDeviceBean);
        repairHistory.setArguments(repairArgs);
        tabTexts.add("维修记录");
        fragments.add(repairHistory);

        // The maintenance tab gets the device and the company id.
        Fragment checkHistory = new UserDeviceCheckHistoryFragment();
        Bundle checkArgs = new Bundle();
        checkArgs.putSerializable("mUserDeviceBean", mUserDeviceBean);
        checkArgs.putString("companyid", companyid);
        checkHistory.setArguments(checkArgs);
        tabTexts.add("保养记录");
        fragments.add(checkHistory);

        // The child-device tab gets only the device id, under "superdeviceid", to list the devices
        // under this one.
        Fragment children = new UserChildDeviceFragment();
        Bundle childArgs = new Bundle();
        childArgs.putString("superdeviceid", mUserDeviceBean.getDeviceid());
        children.setArguments(childArgs);
        tabTexts.add("子设备");
        fragments.add(children);

        LinearLayout llcontent = (LinearLayout) view.findViewById(R.id.llcontent);
        // The tab view takes this fragment as host, so it must be built after the fragment is
        // attached.
        DeviceSlidingTabView tabView = new DeviceSlidingTabView(this);
        tabView.setMyTabScrollViewBgColor("#FFFFFF");
        llcontent.addView(tabView);
        // A limit of size minus one (2 for three tabs) keeps every page alive while the user
        // switches tabs, so none is rebuilt.
        tabView.getViewPager().setOffscreenPageLimit(fragments.size() - 1);
        tabView.addItemViews(tabTexts, fragments);
    }

    /**
     * Maps null to "", so a missing field turns "型号：" + null into "型号：" and not "型号：null".
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
