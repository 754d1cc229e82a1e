/*
 * Shows the service point of a repair order, taken from a RepairOrderDetailBean passed in the
 * "orderdetail" argument. initViews fills each label and puts the placeholder "空" in place of any
 * null or empty value. One onClick handles all five clickable views by id: it opens the device
 * archive screen, closes the host activity, lists the point's contacts in RepairPeoplesFragment,
 * dials the caller's number, or shows the point on a map through RepairNetAddFragment. Every
 * branch except confirm reads the order bean, so it must be set in initViews before any click.
 */
package buiness.repair.frament;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.repair.model.bean.RepairOrderDetailBean;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;

import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceMainActivity;

/**
 * 报修网点详情
 */
public class RepairStoreDetailFragment extends EWayBaseFragment implements View.OnClickListener {

    private TextView mTvStore;
    private TextView mTvUserName;
    private TextView mTvAddress;
    private TextView mTvDistrict;
    private TextView mTvRepairName;
    private TextView mTvTelPhone;
    private TextView mTvMoreTel;
    private Button mBtnFile;
    private Button mBtnConfirm;
    private RelativeLayout mRlTelPhone;
    private RelativeLayout mRlOpenMap; //打开网点所在地图位置

    /**
     * Order handed in by the caller; initViews reads it right away and most click branches read it
     * again.
     */
    private RepairOrderDetailBean mOrderDetail;
    private ImageView mImgOpenMap;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repairstoredetail;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The cast needs a RepairOrderDetailBean stored under "orderdetail"; the label filling
            // below reads from this field straight after.
            mOrderDetail = (RepairOrderDetailBean) bundle.get("orderdetail");
        }
        mTvStore = (TextView) view.findViewById(R.id.tvStore);
        mTvUserName = (TextView) view.findViewById(R.id.tvUserName);
        mTvAddress = (TextView) view.findViewById(R.id.tvAddress);
        mTvDistrict = (TextView) view.findViewById(R.id.tvDistrict);
        mTvRepairName = (TextView) view.findViewById(R.id.tvRepairName);
        mTvTelPhone = (TextView) view.findViewById(R.id.tvTelPhone);
        mTvMoreTel = (TextView) view.findViewById(R.id.tvMoreTel);
        mBtnFile = (Button) view.findViewById(R.id.btnFile);
        mBtnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        mRlTelPhone = (RelativeLayout) view.findViewById(R.id.rlTelPhone);
        mRlOpenMap = (RelativeLayout) view.findViewById(R.id.rlOpenMap);

        // Every listener is this fragment, so onClick tells the views apart only by their id.
        mRlOpenMap.setOnClickListener(this);
        mRlTelPhone.setOnClickListener(this);
        mTvMoreTel.setOnClickListener(this);
        mBtnFile.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        // 网点名称
        String netstore = mOrderDetail.getNetpoint();
        // Every field below follows the same rule: null or "" shows "空", any other text is shown
        // as it is.
        if (null != netstore && !netstore.equals("")) {
            mTvStore.setText(netstore);
        } else {
            mTvStore.setText("空");
        }
        //故障用户
        String userName = mOrderDetail.getCustomername();
        if (null != userName && !userName.equals("")) {
            mTvUserName.setText(userName);
        } else {
            mTvUserName.setText("空");
        }
        // 网点地址
        String addr = mOrderDetail.getNetpointaddr();
        if (null != addr && !addr.equals("")) {
            mTvAddress.setText(addr);
        } else {
            mTvAddress.setText("空");
        }
        //所属区域
        String district = mOrderDetail.getRepairareaname();
        if (null != district && !district.equals("")) {
            mTvDistrict.setText(district);
        } else {
            mTvDistrict.setText("空");
        }
        //报修人
        String repairName = mOrderDetail.getCallmanname();
        if (null != repairName && !repairName.equals("")) {
            mTvRepairName.setText(repairName);
        } else {
            mTvRepairName.setText("空");
        }
        //报修人电话
        String tel = mOrderDetail.getTel();
        if (null != tel && !tel.equals("")) {
            mTvTelPhone.setText(tel);
        } else {
            mTvTelPhone.setText("空");
        }
    }

    @Override
    public String getHeaderTitle() {
        return "网点详情";
    }

    @Override
    public void onClick(View view) {
        // A new Bundle is made on each click; only the contacts branch and the map branch fill it
        // and pass it on.
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.btnFile) {
            //设备档案
            Intent intent = new Intent();
            intent.setClass(getActivity(), ImsDeviceMainActivity.class);
            //关于设备档案的一些参数
            intent.putExtra("belongcompanyid", mOrderDetail.getBelongcompanyid());
            // The device screen gets the owning company id together with the fixed type
            // "justToshow".
            intent.putExtra("type", "justToshow");
            getActivity().startActivity(intent);
        } else if (id == R.id.btnConfirm) {
            //确认
            getActivity().finish();
        } else if (id == R.id.tvMoreTel) {
            //查看更多联系人
            bundle.putString("netpointid", mOrderDetail.getNetpointid());
            // repairType 1122 and the jobid go to RepairPeoplesFragment; RepairTelDetailFragment
            // treats the same 1122 value as the service-point contact case.
            bundle.putInt("repairType", 1122);
            bundle.putString("jobid", mOrderDetail.getJobid());
            CommonFragmentActivity.startCommonActivity(getActivity(),
                    RepairPeoplesFragment.class, true, bundle);
        } else if (id == R.id.rlTelPhone) {
            // 拨打报修人电话
            telPhone();
        } else if (id == R.id.rlOpenMap) {
            //打开网点所在地图位置
            String x = mOrderDetail.getPosx(); //得到经度
            String y = mOrderDetail.getPosy(); //得到纬度
            // Both coordinates must be non-empty; if either is missing, a toast reports a bad
            // server coordinate and no screen opens.
            if (null != x && !x.equals("") && null != y && !y.equals("")) {
                // Latitude comes first: posx "116.4" and posy "39.9" give "39.9,116.4".
                bundle.putString("netAddrCode", y + "," + x); //得到x,y坐标
                bundle.putString("netAddr", mOrderDetail.getNetpointaddr());
                CommonFragmentActivity.startCommonActivity(getActivity(),
                        RepairNetAddFragment.class, true, bundle);
            } else {
                showToast("服务器地理坐标返回错误！");
            }
        }
    }

    /**
     * 获取电话号码，并打开拨号界面
     */
    private void telPhone() {
        // Reads the label text rather than the bean, so a missing number arrives here as the "空"
        // placeholder, which the check below rejects.
        String phoneNum = mTvTelPhone.getText().toString();
        // "空" 是无号码时的占位文字
        if (null != phoneNum && !phoneNum.equals("") && !phoneNum.equals("空")) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phoneNum));
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            showToast("获取手机号码失败");
        }
    }

}
