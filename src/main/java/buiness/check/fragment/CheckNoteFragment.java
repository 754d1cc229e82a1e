/*
 * Lets the user edit the remark and the list of accompanying people (each with a signature image)
 * for one inspection record, kept in shared preferences under the check id. initViews loads the
 * record from two keys, and the locally written "CheckNOteNew" value replaces whatever the
 * "CheckNOte" value filled in. A record is the remark, the literal separator [{eway_cloud}], then
 * comma-separated name:id:signurl:issystem entries. People arrive through event-bus events and
 * hand-drawn signatures through an upload. Submit writes the same format back under the "New" key,
 * and mPeoplesDetailList is shared by the adapter, the name summary and the empty-state view.
 */
package buiness.check.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.adapter.PartnerSignListAadpter;
import buiness.check.callback.OnEventDeletePair;
import buiness.repair.frament.RepairPeoplesFragment;
import buiness.repair.model.bean.RepairPeoplesBean;
import buiness.repair.model.callback.OnEventAddPeople;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.ui.LinePathView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import common.util.AllCommonSpUtil;

import core.bean.BaseBeans;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡检备注
 */

public class CheckNoteFragment extends EWayBaseFragment implements View.OnClickListener{
    private EditText etRemark;
    private Button btnCheckResult;
    private Button btnSubmit;
private LinearLayout llNoSignData;
    private ListView listView;
    private PartnerSignListAadpter mPartnerSignListAadpter;
    /**
     * The adapter is built on this same list instance, so it is only changed in place with
     * clear/add, each time followed by notifyDataSetChanged; assigning a new list would detach the
     * adapter.
     */
    List<RepairPeoplesBean> mPeoplesDetailList=new ArrayList<>();

    private TextView tvRepairPeoples;
    private LinearLayout llAddRepairers;
    private TextView tvAddSign;


    /**
     * Read from the "Checkid" argument; it is used both as the preference group and as the prefix
     * of the key names, e.g. checkid "A1" reads key "A1CheckNOte".
     */
    private String checkid;


    /**
     * 是否能编辑
     * 0  可以编辑  2010  不能编辑
     */
    private int mFlag;
    @Override
    protected int getContainerView() {
        return R.layout.eway_checknotefragments;
    }

    @Override
    protected void initViews(View rootView) {
        // Assumes arguments were supplied; a missing "mFlag" gives 0, which leaves the page
        // editable.
        mFlag = getArguments().getInt("mFlag", 0);
        checkid=getArguments().getString("Checkid");
        etRemark = (EditText) rootView.findViewById(R.id.etRemark);
        btnCheckResult = (Button) rootView.findViewById(R.id.btnCheckResult);
        btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        llNoSignData= (LinearLayout) rootView.findViewById(R.id.llNoSignData);
        llAddRepairers = (LinearLayout) rootView.findViewById(R.id.llAddRepairers);
        tvAddSign= (TextView) rootView.findViewById(R.id.tvAddSign);
        tvRepairPeoples = (TextView) rootView.findViewById(R.id.tvRepairPeoples);
        listView= (ListView) rootView.findViewById(R.id.listView);
        mPartnerSignListAadpter=new PartnerSignListAadpter(getActivity(),mPeoplesDetailList);
listView.setAdapter(mPartnerSignListAadpter);

        // Only user types 1401 and 1402 change visibility here; any other type keeps whatever the
        // layout declares for the submit button and the add-sign link.
        if(UserManager.getInstance(getActivity()).getUserInfo().getUsertype()==1401){
            btnSubmit.setVisibility(View.VISIBLE);
        }else if(UserManager.getInstance(getActivity()).getUserInfo().getUsertype()==1402){
            btnSubmit.setVisibility(View.GONE);
            tvAddSign.setVisibility(View.GONE);
        }


        btnSubmit.setOnClickListener(this);
        btnCheckResult.setOnClickListener(this);
        llAddRepairers.setOnClickListener(this);
        //签名添加
        tvAddSign.setOnClickListener(this);

        // Both keys are read up front: "CheckNOte" fills the views first, then "CheckNOteNew"
        // (written by the submit branch of onClick) overrides them if it is non-empty.
        String note=AllCommonSpUtil.getCheckidBoxInfo(getActivity(),checkid, checkid+"CheckNOte");
        String noteNew=AllCommonSpUtil.getCheckidBoxInfo(getActivity(),checkid, checkid+"CheckNOteNew");

        LogCatUtil.ewayLog("网络返回后写入的数据CheckNOte===="+note);
        LogCatUtil.ewayLog("新写入本地的数据CheckNOteNew===="+noteNew);

        String tempMajor=AllCommonSpUtil.getCheckMajorType(getActivity());
        // The add-sign link is hidden whenever the stored major type contains 电梯; the same test
        // also limits people to exactly one in onClick.
        if(tempMajor.contains("电梯")){
            tvAddSign.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(note)){
            // The separator is regex-escaped because split takes a pattern. Example:
            // "ok[{eway_cloud}]Li:12:/a.png:1" gives ["ok", "Li:12:/a.png:1"]; "ok[{eway_cloud}]"
            // gives just ["ok"], since split drops trailing empty strings.
            String []tempnotemess=note.split("\\[\\{eway_cloud\\}\\]");
            if(tempnotemess.length>0){
                note=tempnotemess[0];
                etRemark.setText(note);
            }

            // People are parsed only when there are exactly two parts; a remark that itself
            // contains the separator yields more parts, so the people list is then left unread.
            if(tempnotemess.length==2){
                String repaircompany=tempnotemess[1];
                if(!TextUtils.isEmpty(repaircompany)){
                    String []repaircompanymess=repaircompany.split(",");
                    if(repaircompanymess.length>0){
                        StringBuilder nb=new StringBuilder("");
                        mPeoplesDetailList.clear();
                        // Each entry is split on ":" and missing trailing fields stay empty, e.g.
                        // "Li:12" gives name Li, id 12, signurl "" and issystem "". Leading empty
                        // fields are kept, so a signature-only entry "::/x.png:0" still reads its
                        // URL.
                        for(int i=0;i<repaircompanymess.length;i++){
                            String singletemp=repaircompanymess[i];
                            try{
                                String []singlemanarr=singletemp.split(":");
                                String manname="";
                                String manid="";
                                String signurl="";
                                String issystem="";
                                if(singlemanarr.length>0){manname=singlemanarr[0];}
                                if(singlemanarr.length>1){manid=singlemanarr[1];}
                                if(singlemanarr.length>2){signurl=singlemanarr[2];}
                                if(singlemanarr.length>3){issystem=singlemanarr[3];}
                                RepairPeoplesBean tempRepairPeoplesBean=new RepairPeoplesBean();
                                tempRepairPeoplesBean.setEmployeename(manname);
                                tempRepairPeoplesBean.setEmployeeid(manid);
                                tempRepairPeoplesBean.setSignurl(signurl);
                                tempRepairPeoplesBean.setIssystem(issystem);
                                mPeoplesDetailList.add(tempRepairPeoplesBean);
                                // The summary joins names with commas and skips empty names before
                                // the last, e.g. names Li, "", Wang build "Li," then "" then
                                // "Wang", giving "Li,Wang".
                                if(i!=repaircompanymess.length-1){
                                    String  tempstr="";
                                    if(!TextUtils.isEmpty(manname)){tempstr=manname+",";}
                                    nb.append(tempstr);
                                }else{
                                    if(!TextUtils.isEmpty(manname)){nb.append(manname);}
                                }
                            }catch (Exception e){
                                // A failing entry only shows a toast; the loop goes on with the
                                // remaining entries.
                                showToast("本页数据错误！");
                            }

                        }
                        tvRepairPeoples.setText(nb.toString());
                    }
                }
            }
        }

        // When the locally saved value exists it wins: the remark is replaced, and the list and
        // summary are cleared before reparsing. A saved value with no people therefore leaves the
        // list empty even if the server value had people.
        if(!TextUtils.isEmpty(noteNew)){
            String []tempnotemess=noteNew.split("\\[\\{eway_cloud\\}\\]");
            if(tempnotemess.length>0){
                etRemark.setText(tempnotemess[0]);
            }
            mPeoplesDetailList.clear();
            tvRepairPeoples.setText("");

            if(tempnotemess.length==2){
                String repaircompany=tempnotemess[1];
                if(!TextUtils.isEmpty(repaircompany)){
                    String []repaircompanymess=repaircompany.split(",");
                    if(repaircompanymess.length>0){
                        StringBuilder nb=new StringBuilder("");
                        mPeoplesDetailList.clear();
                        for(int i=0;i<repaircompanymess.length;i++){
                            String singletemp=repaircompanymess[i];
                            try{
                                String []singlemanarr=singletemp.split(":");
                                String manname="";
                                String manid="";
                                String signurl="";
                                String issystem="";
                                if(singlemanarr.length>0){manname=singlemanarr[0];}
                                if(singlemanarr.length>1){manid=singlemanarr[1];}
                                if(singlemanarr.length>2){signurl=singlemanarr[2];}
                                if(singlemanarr.length>3){issystem=singlemanarr[3];}

                                RepairPeoplesBean tempRepairPeoplesBean=new RepairPeoplesBean();
                                tempRepairPeoplesBean.setEmployeename(manname);
                                tempRepairPeoplesBean.setEmployeeid(manid);
                                tempRepairPeoplesBean.setSignurl(signurl);
                                tempRepairPeoplesBean.setIssystem(issystem);
                                mPeoplesDetailList.add(tempRepairPeoplesBean);
                                if(i!=repaircompanymess.length-1){
                                    String  tempstr="";
                                    if(!TextUtils.isEmpty(manname)){tempstr=manname+",";}
                                    nb.append(tempstr);
                                }else{
                                    if(!TextUtils.isEmpty(manname)){nb.append(manname);}
                                }
                            }catch (Exception e){
                                showToast("数据错误！");
                            }
                        }
                        tvRepairPeoples.setText(nb.toString());
                    }
                }
            }
        }

        // Read-only mode: submit is hidden and the people picker no longer responds. "空" is shown
        // only when the remark taken from the "CheckNOte" key is exactly empty.
        if (mFlag != 0) {
            if (mFlag == 2010) {
                if ("".equals(note)) {
                    etRemark.setText("空");
                }
                btnSubmit.setVisibility(View.GONE);
                llAddRepairers.setOnClickListener(null);
                tvRepairPeoples.setHint("同行人员");
            }
        }

        // The list may have been refilled by either parse above, so the adapter is refreshed once
        // after both.
        mPartnerSignListAadpter.notifyDataSetChanged();


        // Registration here pairs with unregister in onDestroy and lets the two onEventMainThread
        // handlers receive add and delete events on the main thread.
        ManagedEventBus.getInstance().register(this);
        // The empty-state view is shown only when neither saved value produced any person.
        if(mPeoplesDetailList.size()==0){
            llNoSignData.setVisibility(View.VISIBLE);
        }else{
            llNoSignData.setVisibility(View.GONE);
        }
    }



    public void onEventMainThread(OnEventAddPeople event) {
        setRepairPeoples(event);
    }

    /**
     * 删除同行人员
     *
     * @param event
     */
    public void onEventMainThread(OnEventDeletePair event) {
        // No entry is removed here; the handler reads mPeoplesDetailList as it is now and rebuilds
        // the comma summary from it, then syncs the empty-state view.
        if (event != null) {

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mPeoplesDetailList.size(); i++) {

                // Names other than the last get a trailing comma only when non-empty, and the last
                // is always appended, e.g. Li, Wang gives "Li,Wang".
                if (i != mPeoplesDetailList.size() - 1) {
                    String beforetempstr = "";
                    if (!TextUtils.isEmpty(mPeoplesDetailList.get(i).getEmployeename())) {
                        beforetempstr = mPeoplesDetailList.get(i).getEmployeename() + ",";
                    }
                    sb.append(beforetempstr);
                } else {
                    sb.append("" + mPeoplesDetailList.get(i).getEmployeename());
                }
            }
            String fianlstrs = "";
            if (!TextUtils.isEmpty(sb.toString())) {
                fianlstrs = sb.toString();
            }
            tvRepairPeoples.setText(fianlstrs);

        }

        if(mPeoplesDetailList.size()==0){
            llNoSignData.setVisibility(View.VISIBLE);
        }else{
            llNoSignData.setVisibility(View.GONE);
        }
    }



    /**
     * The URL used for the image check is the file server prefix plus the bean's signurl, unless
     * it is empty or "-", which are both normalised to "-". The bean's own signurl is left
     * unchanged and is what gets saved.
     */
    private void setRepairPeoples(OnEventAddPeople event) {
        if (event != null) {
            String name=event.getRepairPeoplesBean().getEmployeename();

            String url=event.getRepairPeoplesBean().getSignurl();
            if (!TextUtils.isEmpty(url)&&!"-".equals(url)) {
                url = UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + url;
            } else {
                url = "-";
            }
            LogCatUtil.ewayLogger("签名地址--"+url);
            //判断是否已存在
            boolean isExist = true;
            // isExist ends true as soon as any stored name equals the new name (the loop breaks on
            // the match). It ends false only if every entry differs, and only then is the person
            // added.
            if (mPeoplesDetailList.size() >= 1) {
                for (int i = 0; i < mPeoplesDetailList.size(); i++) {
                    if (name.equals(mPeoplesDetailList.get(i).getEmployeename())) {
                        isExist = true;
                        showToast("已存在");
                        break;
                    } else {
                        isExist = false;
                    }
                }
                if (!isExist) {
                    checkSignUrlisAble(url, false, event.getRepairPeoplesBean());
                }
            } else {
                // With an empty list the person is added as the first entry, so the summary is
                // replaced rather than appended to.
                checkSignUrlisAble(url, true, event.getRepairPeoplesBean());
            }
        }
    }

    /**
     * Adding a person needs a network connection; without one nothing is added. The result of
     * loading the signature image sets issystem: "1" when it loads, "0" when it fails (including
     * the "-" URL). Either outcome adds the person.
     */
    private void checkSignUrlisAble(String url, final boolean isFirst, final RepairPeoplesBean tempbean) {
        if (!isNetworkConnected(getActivity())) {
            showToast("需联网才可以添加同行人");
            return;
        }
        ImageLoader.getInstance().loadImage(url,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        showLoading();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // A failed load still adds the person; only the issystem flag differs from
                        // the success path.
                        stopLoading();
                        tempbean.setIssystem("0");
                        if (isFirst) {
                            mPeoplesDetailList.add(tempbean);
                            tvRepairPeoples.setText(tempbean.getEmployeename());
                            mPartnerSignListAadpter.notifyDataSetChanged();
                        } else {
                            mPeoplesDetailList.add(tempbean);
                            String beforestr="";
                            // Appends to the current summary with a comma only when it already has
                            // text, e.g. "Li" plus Wang gives "Li,Wang"; an empty summary gives
                            // just "Wang".
                            if(!TextUtils.isEmpty(tvRepairPeoples.getText().toString().trim())){
                                beforestr=tvRepairPeoples.getText().toString().trim()+",";
                            }
                            tvRepairPeoples.setText(beforestr+tempbean.getEmployeename());
                            mPartnerSignListAadpter.notifyDataSetChanged();
                        }
                        // After the add the list holds at least one entry, so this always hides
                        // the empty-state view.
                        if(mPeoplesDetailList.size()==0){
                            llNoSignData.setVisibility(View.VISIBLE);
                        }else{
                            llNoSignData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        stopLoading();
                        tempbean.setIssystem("1");
                        if (isFirst) {
                            mPeoplesDetailList.add(tempbean);
                            tvRepairPeoples.setText(tempbean.getEmployeename());
                            mPartnerSignListAadpter.notifyDataSetChanged();
                        } else {
                            mPeoplesDetailList.add(tempbean);
                            String beforestr="";
                            if(!TextUtils.isEmpty(tvRepairPeoples.getText().toString().trim())){
                                beforestr=tvRepairPeoples.getText().toString().trim()+",";
                            }
                            tvRepairPeoples.setText(beforestr+tempbean.getEmployeename());
                            mPartnerSignListAadpter.notifyDataSetChanged();
                        }
                        if(mPeoplesDetailList.size()==0){
                            llNoSignData.setVisibility(View.VISIBLE);
                        }else{
                            llNoSignData.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        stopLoading();
                    }
                });
    }




    /**
     * 检查当前网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise reports
        // whether the active network is connected.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Mirrors the register call in initViews so no events reach a destroyed fragment.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCheckResult) {
            // Leaves the page without saving anything.
            getActivity().finish();
        } else if (id == R.id.btnSubmit) {
            String submintstr=etRemark.getText().toString().trim();
            //判断电梯专业 是否可以继续添加
            if(AllCommonSpUtil.getCheckMajorType(getActivity()).contains("电梯")
                    && (mPeoplesDetailList.size()==0||mPeoplesDetailList.size()>1)){
                showToast("电梯专业需仅添加一个同行人");
            } else {
                StringBuilder sb=new StringBuilder();
                // Builds the same format initViews parses. Example: remark "ok" with one entry
                // Li/12//a.png/1 gives "ok[{eway_cloud}]Li:12:/a.png:1". An empty list gives
                // "ok[{eway_cloud}]", which reads back as the remark alone.
                sb.append(submintstr+"[{eway_cloud}]");
                LogCatUtil.ewayLog(sb.toString());

                //拼接签名部分内容
                String manmess="";
                // Entries are joined by commas with none after the last; a signature-only entry
                // from requestUp has empty name and id and serialises as "::<signurl>:0".
                for(int i=0;i<mPeoplesDetailList.size();i++){
                    if(i==mPeoplesDetailList.size()-1){
                        manmess=manmess+mPeoplesDetailList.get(i).getEmployeename()+":"+mPeoplesDetailList.get(i).getEmployeeid()+":"+mPeoplesDetailList.get(i).getSignurl()+":"+mPeoplesDetailList.get(i).getIssystem();
                    }else{
                        manmess=manmess+mPeoplesDetailList.get(i).getEmployeename()+":"+mPeoplesDetailList.get(i).getEmployeeid()+":"+mPeoplesDetailList.get(i).getSignurl()+":"+mPeoplesDetailList.get(i).getIssystem()+","  ;
                    }
                }
                sb.append(manmess);
                LogCatUtil.ewayLog(sb.toString());

                // Saved under the "New" key, which initViews prefers when the page is opened
                // again, then the page closes.
                AllCommonSpUtil.savaCheckidBoxInfo(getActivity(),checkid, checkid+"CheckNOteNew",sb.toString());
                getActivity().finish();
            }
        } else if (id == R.id.tvAddSign) {
            showSignDialog("签名设置");
        } else if (id == R.id.llAddRepairers) {
            // For the 电梯 major type the picker is blocked once one person is present, matching the
            // exactly-one rule on submit.
            if(AllCommonSpUtil.getCheckMajorType(getActivity()).contains("电梯")
                    && mPeoplesDetailList.size()==1){
                showToast("电梯专业需仅添加一个同行人");
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("repairType", 1120);//添加同行人员
                bundle.putString("jobid", "");
                CommonFragmentActivity.startCommonActivity(getActivity(), RepairPeoplesFragment.class, true, bundle);
            }
        }
    }

    @Override
    public String getHeaderTitle() {
        return "备注说明";
    }


    public void showSignDialog(String tittle) {
        // The dialog is shown before its window gets the custom layout, so the layout set below
        // replaces the builder's empty content; the width is then set to 95% of phone_screen_w.
        final Dialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.eway_mysign_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (int) (phone_screen_w * 0.95);
        window.setAttributes(params);

        TextView tv_title = (TextView) window.findViewById(com.ec.R.id.tv_dialog_title);
        tv_title.setText(tittle);

        final TextView btnReset = (TextView) window.findViewById(R.id.btnReset);
        final TextView btnSave = (TextView) window.findViewById(R.id.btnSave);
        final ImageView viewShaw = (ImageView) window.findViewById(R.id.viewShaw);
        final LinePathView mPathView = (LinePathView) window.findViewById(R.id.view);
        // The timestamp is taken once when the dialog opens, so each dialog writes its own file
        // name.
        final String fileName = "sign" + System.currentTimeMillis() + ".png";
        //一进来就是手写板
        viewShaw.setVisibility(View.GONE);
        mPathView.setVisibility(View.VISIBLE);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShaw.setVisibility(View.GONE);
                mPathView.setVisibility(View.VISIBLE);
                mPathView.clear();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved or uploaded unless the pad was drawn on; in every case the
                // dialog is dismissed afterwards.
                if (mPathView.getTouched()) {
                    try {
                        // The signature is written to an "ewaycloud" folder in external storage,
                        // created when absent.
                        File appDir = new File(Environment.getExternalStorageDirectory(), "ewaycloud");
                        if (!appDir.exists()) {
                            appDir.mkdir();
                        }
                        File file = new File(appDir, fileName);
                        mPathView.save(file.getAbsolutePath(), true, 10);
                        // Upload starts only after the file has been written; an IOException from
                        // save skips the upload and only prints the trace.
                        requestUp(file.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "签名状态未更改~", Toast.LENGTH_SHORT).show();
                }
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Uploads the signature file with the user's token and login id. On success the returned path
     * becomes a new entry with empty name and id and issystem "0". It adds no name to the summary
     * but hides the empty-state view.
     */
    private void requestUp(String path) {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

        EWayCommonHttpApi.requestUpPhoto(getActivity(), ewayToken, loginid, path, "0", new OnCommonCallBack<BaseBeans>() {

            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans t) {
                // When optag is false or opjson is null nothing is added and no message is shown;
                // opjson is cast to String as the stored signature path.
                if (t.isOptag() && t.getOpjson() != null) {//上传成功的拿到返回图片地址

                    String signurl = (String) t.getOpjson();

                    RepairPeoplesBean tempbean=new RepairPeoplesBean();
                    tempbean.setEmployeename("");
                    tempbean.setEmployeeid("");
                    tempbean.setIssystem("0");
                    tempbean.setSignurl(signurl);


                    mPeoplesDetailList.add(tempbean);
                    mPartnerSignListAadpter.notifyDataSetChanged();
                    llNoSignData.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                // A failed upload only shows a retry toast; the local file stays on storage and
                // the list is unchanged.
                showToast("添加失败，请重试");
            }

            @Override
            public void onFinsh() {

            }
        });

    }
}
