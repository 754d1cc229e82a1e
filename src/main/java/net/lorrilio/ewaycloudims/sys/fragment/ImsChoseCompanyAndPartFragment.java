/*
 * Last registration step: the user scans a company QR code, picks one of its departments, and
 * submits. Personal details arrive as arguments. A scan result goes through onActivityResult to
 * getCompanyParts, which fills mPartsdata and the company name. Choosing a department opens
 * ImsChoseComPartListFragment with the list as JSON, and its selection event returns through the
 * event bus to onEventMainThread. The choices are mirrored in the register cache for onResume to
 * restore. requestUpRegisterData posts everything and, on success, saves the cache and shows the
 * success fragment.
 */
package net.lorrilio.ewaycloudims.sys.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.ImsKeyConstants;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsRegisterActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.ImsCompanyChosePartEvent;
import net.lorrilio.ewaycloudims.sys.bean.ImsCompanyPartBean;
import net.lorrilio.ewaycloudims.sys.bean.ImsRegisterUpBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsChoseCompanyAndPartFragment extends ImsBaseFragment {

    Unbinder unbinder;
    @BindView(R.id.llScanCode)
    LinearLayout llScanCode;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.llChosePart)
    LinearLayout llChosePart;
    @BindView(R.id.tvPart)
    TextView tvPart;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Personal details from the earlier step, copied from the arguments in initDataAndView and
     * sent unchanged in the request.
     */
    private String password;
    private String name;
    private String email;
    private String phone;
    private String birthDate;
    private String sexType;


    /**
     * Departments of the scanned company. Event positions from the list screen index into it, so
     * it must keep the order that was serialized for that screen.
     */
    List<ImsCompanyPartBean.DataBeanX.DataBean> mPartsdata=new ArrayList<>();
    /**
     * An empty string means nothing is scanned or chosen yet; btnNext tests mScanedCompanyId for
     * this.
     */
    private String mScanedCompanyId="";
    private String mScanedCompanyName="";
    private String mChosedPart="";
    private String mChosedPartName="";
    /**
     * Both subscriptions are kept so onDestroyView can cancel requests still in flight.
     */
    private Subscription mRegisterSubscription;
    private Subscription mPartsSubscription;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.ims_chose_company_part_fragment,null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        // Arguments are read before binding; initDataAndView touches no bound views.
        initDataAndView(view);
        unbinder= ButterKnife.bind(this,view);
        // Receives ImsCompanyChosePartEvent from the department list; unregistered in onDestroy.
        ManagedEventBus.getInstance().register(this);
        return view;

    }

    public void initDataAndView(View view){
        // getString returns null for any key the caller left out, and that null goes into the
        // request as is.
        password=getArguments().getString("password");
        name=getArguments().getString("name");
        email=getArguments().getString("email");
        phone=getArguments().getString("phone");
        birthDate=getArguments().getString("birthDate");
        sexType=getArguments().getString("sexType");
    }
    /**
     * Writes company and department to the register cache under the same four keys that onResume
     * reads back. It is called here after a successful submit.
     */
    public void saveToCache(){

        LogCatUtil.ewayLog(mScanedCompanyName+"---ImsChoseCompanyAndPartFragment-saveToCache存储-"+mChosedPartName);
        SysSpUtil.saveRegisterInfoToCache(getActivity(),"mScanedCompanyId",mScanedCompanyId);
        SysSpUtil.saveRegisterInfoToCache(getActivity(),"mScanedCompanyName",mScanedCompanyName);
        SysSpUtil.saveRegisterInfoToCache(getActivity(),"mChosedPart",mChosedPart);
        SysSpUtil.saveRegisterInfoToCache(getActivity(),"mChosedPartName",mChosedPartName);
    }

    @Override
    public void onDestroy() {

        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Clears all four cached keys first, so that onResume, which runs when the list activity
     * closes, cannot restore an older selection over this one. It then takes the id and name at
     * the event's position in mPartsdata; for example, position 2 picks the third department.
     */
    public void onEventMainThread(ImsCompanyChosePartEvent event) {
        if(event!=null){
            LogCatUtil.ewayLog("--选择部门回调---");
            LogCatUtil.ewayLog("---每次选择部门把已存的数据清空，防止干扰---");
            SysSpUtil.saveRegisterInfoToCache(getActivity(),"mScanedCompanyId","");
            SysSpUtil.saveRegisterInfoToCache(getActivity(),"mScanedCompanyName","");
            SysSpUtil.saveRegisterInfoToCache(getActivity(),"mChosedPart","");
            SysSpUtil.saveRegisterInfoToCache(getActivity(),"mChosedPartName","");

            mChosedPart=mPartsdata.get(event.getPosition()).getId();
            mChosedPartName=mPartsdata.get(event.getPosition()).getName();
            tvPart.setText(mChosedPartName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These locals shadow the fields. Values are copied only when the cached name is
        // non-empty, so a cleared cache leaves the in-memory selection as it is.
        String mScanedCompanyId= SysSpUtil.getRegisterInfoToCache(getActivity(),"mScanedCompanyId");
        String mScanedCompanyName= SysSpUtil.getRegisterInfoToCache(getActivity(),"mScanedCompanyName");
        String mChosedPart= SysSpUtil.getRegisterInfoToCache(getActivity(),"mChosedPart");
        String mChosedPartName= SysSpUtil.getRegisterInfoToCache(getActivity(),"mChosedPartName");
        LogCatUtil.ewayLog(mScanedCompanyName+"ImsChoseCompanyAndPartFragment--onresume-"+mChosedPartName);
        // The company id is restored together with its name, and the name being non-empty decides
        // it.
        if(!TextUtils.isEmpty(mScanedCompanyName)){
            this.mScanedCompanyId=mScanedCompanyId;
            this.mScanedCompanyName=mScanedCompanyName;
            tvCompanyName.setText(mScanedCompanyName);
        }
        if(!TextUtils.isEmpty(mChosedPartName)){
            tvPart.setText(mChosedPartName);
            this.mChosedPart=mChosedPart;
            this.mChosedPartName=mChosedPartName;
        }



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests so their callbacks, which update the views, do not run after
        // the unbind below.
        if(mRegisterSubscription!=null){
            mRegisterSubscription.unsubscribe();
        }
        if(mPartsSubscription!=null){
            mPartsSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.btnNext, R.id.llScanCode, R.id.llChosePart})
    public void onViewClicked(View view) {
        Intent intent=null;
        switch (view.getId()) {
            case R.id.btnNext:
                // Submission needs a scanned company id.
                if(TextUtils.isEmpty(mScanedCompanyId)){
                    showToast("请先扫描单位");
                    break;
                }
                if(TextUtils.isEmpty(mChosedPart)){
                }
                requestUpRegisterData();
                break;
            case R.id.llScanCode:
                intent=new Intent(getActivity(), SweepActivity.class);
                intent.putExtra(ImsKeyConstants.KEY_QRCODE, ImsKeyConstants.KEY_SCAN_COMPANYID);
                // Request code 50 is matched in onActivityResult together with the
                // KEY_SCAN_COMPANYID result code.
                startActivityForResult(intent, 50);
                break;
            case R.id.llChosePart:
                // The list is filled only by a successful getCompanyParts, so it stays empty until
                // a company is scanned.
                if(mPartsdata.size()==0){
                    showToast("没有部门可供选择，请重新扫描单位二维码或联系单位负责人");
                    break;
                }
                Bundle bebundle=new Bundle();
                // The list travels as a JSON string that the list fragment parses back into beans.
                bebundle.putString("mPartsdata",JSON.toJSONString(mPartsdata));
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(),ImsChoseComPartListFragment.class,true,bebundle);
                break;
        }
    }

    /**
     * 注册
     */
    public void requestUpRegisterData() {

        // The dialog stays up until onNext or onError; onCompleted does nothing.
        showLoading();
        ImsRegisterUpBean bean=new ImsRegisterUpBean();
        bean.setPassword(password);
        bean.setCompanyId(mScanedCompanyId);
        bean.setName(name);
        bean.setEmail(email);
        bean.setPhone(phone);
        bean.setBirthDate(birthDate);
        bean.setSexType(sexType);
        // The request always carries exactly one department: the chosen one.
        List<ImsRegisterUpBean.DeptsBean> deptsBeenList=new ArrayList<>();
        ImsRegisterUpBean.DeptsBean tempDeptBean=new ImsRegisterUpBean.DeptsBean();
        tempDeptBean.setId(mChosedPart);
        deptsBeenList.add(tempDeptBean);
        bean.setDepts(deptsBeenList);

        // The call runs on the IO scheduler, and its callbacks run on the main thread so they can
        // touch views and show toasts.
        mRegisterSubscription=SysNetService.getImsRegisterAPI().getData(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求出错，请稍后再试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        // Status 0 is success; any other status shows the server's message.
                        if(baseBean.getStatus()==0){
                            //注册提交成功
                            saveToCache();
                            // This cast requires the host to be ImsRegisterActivity, which swaps
                            // in the success fragment.
                            ImsRegisterActivity act= (ImsRegisterActivity) getActivity();
                            act.loadFragment(new ImsRegisterSussFragment(),null,true);
                        }else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the scan started from llScanCode, returning the company-scan result code, is
        // handled; other results are ignored.
        if(requestCode==50&& resultCode==ImsKeyConstants.KEY_SCAN_COMPANYID){
            if(data!=null) {

                String qrcodeData=data.getStringExtra(ImsKeyConstants.KEY_QRCODE_RESULT);

                if (qrcodeData!= null) {
                    // The scanned text must contain "ims". Every occurrence is removed and the
                    // rest is used as the company id, so "ims123" becomes "123".
                    if(qrcodeData.contains("ims")){
                        qrcodeData=qrcodeData.replace("ims","");
                        getCompanyParts(qrcodeData);
                    }else {
                        showToast("解析失败！");
                    }
                } else {
                    showToast("解析失败！");
                }

            }
        }

    }

    /**
     * 获取部门，获取公司和部门信息
     * @param companyid 公司id
     */
    public void getCompanyParts(final String companyid){

        showLoading();
        // The company id is the second argument; the first is passed empty.
        mPartsSubscription=SysNetService.getImsEmployeCompanyDeptAPI().getData("",companyid) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsCompanyPartBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求出错，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsCompanyPartBean imsCompanyPartBean) {
                        stopLoading();
                        // A null response is ignored once the dialog has closed.
                        if(imsCompanyPartBean!=null){
                            if(imsCompanyPartBean.getStatus()==0){

                                // A new company invalidates everything cached, so all four keys
                                // are cleared before the fields are replaced.
                                LogCatUtil.ewayLog("---每次扫描把已存的数据清空，防止干扰---");
                                SysSpUtil.saveRegisterInfoToCache(getActivity(),"mScanedCompanyId","");
                                SysSpUtil.saveRegisterInfoToCache(getActivity(),"mScanedCompanyName","");
                                SysSpUtil.saveRegisterInfoToCache(getActivity(),"mChosedPart","");
                                SysSpUtil.saveRegisterInfoToCache(getActivity(),"mChosedPartName","");

                                mScanedCompanyName=imsCompanyPartBean.getData().getCompanyName();
                                tvCompanyName.setText(mScanedCompanyName);
                                mScanedCompanyId=companyid;
                                // The old departments and the old choice are dropped, so positions
                                // from later events index into this company's list.
                                mPartsdata.clear();
                                mPartsdata.addAll(imsCompanyPartBean.getData().getData());
                                mChosedPartName="";
                                mChosedPart="";
                                tvPart.setText("");

                            }else {
                                showToast(imsCompanyPartBean.getMsg());
                            }
                        }
                    }
                });

    }
}
