/*
 * Lets the user record a project work stoppage: a reason plus a grid of up to nine photo slots.
 * When a "justshaw" argument is present, it instead shows a saved stoppage record read-only. In
 * edit mode, a photo result arriving in onActivityResult is compressed with Luban, stamped with
 * customer name, project name and time, saved in the same folder and handed to
 * ImsPromanStopPhotoActivity. A later ImsPostStopUrlEvent on the event bus then fills the matching
 * grid slot. mList is shared by reference with the grid adapter, so each change to it is followed
 * by notifyDataSetChanged. Submitting checks the reason, posts it with the filled photos, and on
 * success broadcasts ImsPromanRefreshEvent and closes the activity.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.repair.model.bean.PhotoDetailBean;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ImsImageUtil;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.projcetmanage.activity.ImsPromanStopPhotoActivity;
import net.lorrilio.ewaycloudims.work.projcetmanage.adapter.ImsProTostopPhotoAdapter;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsPostStopUrlEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsPromanRefreshEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsStopHistListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsStopOrNotUpdata;
import net.lorrilio.ewaycloudims.work.projcetmanage.net.ProjetManNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImsProjectToStopFragment extends ImsCommonBaseFragment implements View.OnClickListener {

    NestedGridView gridView;

    ImsProTostopPhotoAdapter mAdapter;
    /**
     * Backing list of the grid, handed to the adapter as the same object; entries whose url is
     * "takepos" are placeholders and are never sent to the server.
     */
    List<PhotoDetailBean> mList = new ArrayList<PhotoDetailBean>();
    Button btnCancle;
    Button btnSumbit;
    TextView tvTime;

    int gridposition;

    LinearLayout llshowTime;

    /**
     * Read from the arguments; only the values 2009 and 2006 give the grid an initial placeholder,
     * and it is also passed on to the adapter and the photo activity.
     */
    int status;

    EditText edReason;

    String id;
    String name;
    String customerName;

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));

        id = getArguments().getString("id");
        name = getArguments().getString("name");
        customerName = getArguments().getString("customerName");
        status = getArguments().getInt("status");


        // "takepos" marks the grid slot used to take a new photo
        if (status == 2009 || status == 2006) {
            // Any other status starts with an empty list, and the event handler below adds a new
            // slot only after an existing slot is filled, so such screens never get a slot from
            // this code.
            PhotoDetailBean tempPhotoDetailBean = new PhotoDetailBean();
            tempPhotoDetailBean.setPhotourl("takepos");
            mList.add(tempPhotoDetailBean);
        }

        btnCancle = (Button) view.findViewById(R.id.btnCancle);
        btnSumbit = (Button) view.findViewById(R.id.btnSumbit);

        tvTime = (TextView) view.findViewById(R.id.tvTime);
        llshowTime = (LinearLayout) view.findViewById(R.id.llshowTime);

        edReason = (EditText) view.findViewById(R.id.edReason);

        gridView = (NestedGridView) view.findViewById(R.id.gridView);
        // The adapter shares mList, so the clear and refill in the read-only branch below reach
        // the grid through notifyDataSetChanged without building a new adapter.
        mAdapter = new ImsProTostopPhotoAdapter(getActivity(), id, mList, status, name, customerName);
        gridView.setAdapter(mAdapter);


        // Holds a JSON ImsStopHistListBean.DataBean; any non-empty value switches the screen to
        // read-only, hiding the buttons and time row and disabling the reason field.
        String justshawtemp = getArguments().getString("justshaw");

        if (!TextUtils.isEmpty(justshawtemp)) {
            btnCancle.setVisibility(View.GONE);
            btnSumbit.setVisibility(View.GONE);
            llshowTime.setVisibility(View.GONE);

            ImsStopHistListBean.DataBean tempdatabean = JSON.parseObject(justshawtemp, ImsStopHistListBean.DataBean.class);

            edReason.setText(tempdatabean.getRemark());
            edReason.setEnabled(false);
            // Drops the placeholder added above and rebuilds the list from the saved images,
            // copying date, url and remark into the same fields that requestData reads.
            mList.clear();
            if (tempdatabean.getImages() != null) {
                for (int i = 0; i < tempdatabean.getImages().size(); i++) {
                    PhotoDetailBean tempPhotoDetailBean = new PhotoDetailBean();
                    tempPhotoDetailBean.setPhotodate(tempdatabean.getImages().get(i).getCreatedDate());
                    tempPhotoDetailBean.setPhotourl(tempdatabean.getImages().get(i).getUrl());
                    tempPhotoDetailBean.setDescstr(tempdatabean.getImages().get(i).getRemark());
                    mList.add(tempPhotoDetailBean);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Click handling and the current time are set only in edit mode; the time shown is
            // taken once, when the view is built.
            btnCancle.setOnClickListener(this);
            btnSumbit.setOnClickListener(this);
            tvTime.setText(getTime());
        }

        // Registered last and paired with the unregister in onDestroy, so bus events are only
        // handled while the fragment exists.
        ManagedEventBus.getInstance().register(this);
    }

    /**
     * Formats the current moment in the device's default time zone with the pattern yyyy-MM-dd
     * HH:mm:ss.
     */
    public String getTime() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String realTime = format.format(date);
        return realTime;
    }


    @Override
    protected int getContainerView() {
        return R.layout.ims_proman_stopdetail_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }

    /**
     * Fills the grid slot named by the event's position with the uploaded url, remark and time,
     * then decides whether a fresh placeholder is needed. The position must be a valid index into
     * mList.
     */
    public void onEventMainThread(ImsPostStopUrlEvent event) {
        if (event != null) {
            int temppositon = event.getPosition();
            String tempurl = event.getUrl();

            String remark = event.getMremark();
            String temptime = event.getTime();
            mList.get(temppositon).setPhotourl(tempurl);
            mList.get(temppositon).setDescstr(remark);
            mList.get(temppositon).setPhotodate(temptime);

            boolean neendTakepos = true;

            // A new placeholder is appended only while the list is below nine entries and holds no
            // other placeholder. Example: with three entries, filling slot 2 leaves no
            // placeholder, so a fourth slot is added; filling slot 8 of nine adds nothing.
            if (mList.size() != 9) {
                for (int i = 0; i < mList.size(); i++) {
                    if ("takepos".equals(mList.get(i).getPhotourl())) {
                        neendTakepos = false;
                    }
                }

            } else {
                neendTakepos = false;
            }

            if (neendTakepos) {
                PhotoDetailBean tempPhotoDetailBean = new PhotoDetailBean();
                tempPhotoDetailBean.setPhotourl("takepos");
                mList.add(tempPhotoDetailBean);
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public String getHeaderTitle() {
        return "停工记录";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code doubles as the grid position; it picks the file names and travels to
        // the photo activity as "position".
        if (resultCode == getActivity().RESULT_OK) {
            gridposition = requestCode;

            final String tempTime = ImsTimeUtil.getTime(0);
            final Intent intent = new Intent(getActivity(), ImsPromanStopPhotoActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("customerName", customerName);
            intent.putExtra("position", requestCode);
            intent.putExtra("url", "");
            intent.putExtra("remark", "");
            intent.putExtra("cretedDate", tempTime);
            intent.putExtra("status", status);

            // Example: id "P1" and request code 3 read ".../ewaycloudims/P13.png" and write the
            // stamped copy to ".../ewaycloudims/P13_br.png".
            String localpathnew = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + id + requestCode + "_br.png";
            intent.putExtra("localPath", localpathnew);

            String localOldpath = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + id + requestCode + ".png";

            // The same tempTime is stamped onto the image and passed as "cretedDate", so the
            // picture and its record show one time.
            compressPicWithLuBan(localOldpath, localpathnew, tempTime, intent);
        }
    }

    public void compressPicWithLuBan(final String localOldpath, final String localpathnew, final String tempTime, final Intent intent) {
        final String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        Luban.with(getActivity())
                .load(new java.io.File(localOldpath))                     //传入要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(pathDir)                        //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Overlays three text lines, customer name, project name and the capture
                        // time, on the compressed image before saving it.
                        Bitmap tempbm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        String strline1 = customerName;
                        String strline2 = name;
                        String strline3 = tempTime;
                        Bitmap finalbm = ImsImageUtil.addTimeFlag(tempbm, strline1, strline2, strline3);
                        File finalfile = new File(localpathnew);
                        // Removes an earlier picture for the same slot so the new one fully
                        // replaces it.
                        if (finalfile.exists()) finalfile.delete();
                        try {
                            FileOutputStream fos = new FileOutputStream(finalfile);

                            finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            LogCatUtil.ewayLog(e.toString());
                        }

                        // The photo activity is started even if writing fails, because the
                        // exception is only logged; the loading indicator is cleared afterwards in
                        // either case.
                        getActivity().startActivity(intent);
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast(e.toString());
                    }
                }).launch();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSumbit:
                // The reason is trimmed before checking, so text of only spaces counts as empty;
                // the limit of 256 applies to the trimmed length in Java chars.
                String input = edReason.getText().toString().trim();

                if (TextUtils.isEmpty(input)) {
                    showToast("请填写停工原因");
                    break;
                }

                if (input.length() > 256) {
                    showToast("停工原因字数超过限制");
                    break;
                }

                requestData();
                break;
            // Closes the screen without sending anything.
            case R.id.btnCancle:
                getActivity().finish();
                break;
        }
    }

    /**
     * Builds the upload body from the project id, the trimmed reason and every filled photo slot,
     * then sends it on an IO thread and handles the reply on the main thread.
     */
    public void requestData() {

        // The token comes from the stored login info, so a user must be logged in before
        // submitting.
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        String input = edReason.getText().toString().trim();

        ImsStopOrNotUpdata json = new ImsStopOrNotUpdata();
        List<ImsStopOrNotUpdata.ImagesBean> images = new ArrayList<ImsStopOrNotUpdata.ImagesBean>();

        json.setProjectId(id);
        json.setRemark(input);

        // Skips null entries, entries without a url and placeholders, so only photos that were
        // actually filled are sent, in grid order.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) != null && mList.get(i).getPhotourl() != null && !mList.get(i).getPhotourl().equals("takepos")) {
                ImsStopOrNotUpdata.ImagesBean tempimagesbean = new ImsStopOrNotUpdata.ImagesBean();
                tempimagesbean.setCreatedDate(mList.get(i).getPhotodate());
                tempimagesbean.setRemark(mList.get(i).getDescstr());
                tempimagesbean.setUrl(mList.get(i).getPhotourl());
                images.add(tempimagesbean);
            }
        }

        json.setImages(images);
        showLoading();
        ProjetManNetService.getImsStopOrNotAPI().getData(token, json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            // Network or parse failures show a generic retry message; onCompleted has nothing to
            // do because both outcomes are handled here and in onNext.
            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求失败，请稍后重试");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                stopLoading();
                // Status 0 counts as success: subscribers of ImsPromanRefreshEvent are notified
                // and the activity closes; any other status shows the server's message and keeps
                // the form open for another try.
                if (baseBean.getStatus() == 0) {
                    ManagedEventBus.getInstance().post(new ImsPromanRefreshEvent());
                    getActivity().finish();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }


}
