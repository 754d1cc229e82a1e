/*
 * Shows a grid of a procedure detail's photos, parsed from the JSON "data" extra, and handles a
 * camera result for one grid cell. initData and onNewIntent fill one shared image list; a
 * placeholder item with id "takepos" is appended after the photos (in initData only when mFlag is
 * "需要做"). When the camera returns RESULT_OK, onActivityResult fixes the image's rotation and hands
 * it to compressPicWithLuBan. That method compresses the photo, stamps three text lines on it read
 * from SysSpUtil, writes it back under the same file name, then opens ImsPromanDetailPhotoActivity
 * and finishes.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.ImsImageUtil;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.projcetmanage.adapter.ImsPromanDetailPhotoMutilAdapter;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureSubmintDetailsBean;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImsPromanDetailMutilPhotoActivity extends ImsBaseActivity {
    private String id = "";
    private String mFlag = "";
    /**
     * Passed to the adapter and forwarded to the next screen as "position".
     */
    private int positon = 0;
    private GridView mGridView;
    private ImsPromanDetailPhotoMutilAdapter mImsPhotoMutilAdapter;

    /**
     * The adapter is built on this same list object, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the grid.
     */
    private List<ImsProcedureSubmintDetailsBean.ImgsBean> mImgsList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_mutil_photo_layout);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cleared first so that old photos and the earlier placeholder are not shown twice.
        mImgsList.clear();
        ImsProcedureSubmintDetailsBean mDetailBean = JSON.parseObject(intent.getStringExtra("data"), ImsProcedureSubmintDetailsBean.class);
        if (mDetailBean == null) {
            showToast("数据错误");
        } else {
            positon = intent.getIntExtra("positon", 0);
            id = intent.getStringExtra("id");
            mFlag=intent.getStringExtra("mFlag");

            // Unlike initData, this path appends the placeholder whatever mFlag holds.
            mImgsList.addAll(mDetailBean.getImgs());
            ImsProcedureSubmintDetailsBean.ImgsBean takeposPhoto=new ImsProcedureSubmintDetailsBean.ImgsBean();
            takeposPhoto.setId("takepos");
            mImgsList.add(takeposPhoto);
            mImsPhotoMutilAdapter.setmDetailBean(mDetailBean);
            mImsPhotoMutilAdapter.notifyDataSetChanged();
        }
    }
    public void initData(){
        // Both ImageLoader caches are cleared before the grid loads, so every image is read again
        // rather than served from a cached copy.
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        mGridView = (GridView) findViewById(R.id.gridView);
        ImsProcedureSubmintDetailsBean mDetailBean = JSON.parseObject(getIntent().getStringExtra("data"), ImsProcedureSubmintDetailsBean.class);
        if (mDetailBean == null) {
            showToast("数据错误");
        } else {
                positon = getIntent().getIntExtra("positon", 0);
                id = getIntent().getStringExtra("id");
                mFlag=getIntent().getStringExtra("mFlag");

                mImgsList.addAll(mDetailBean.getImgs());
                // The placeholder cell is added only when mFlag equals "需要做".
                if("需要做".equals(mFlag)) {
                    ImsProcedureSubmintDetailsBean.ImgsBean takeposPhoto = new ImsProcedureSubmintDetailsBean.ImgsBean();
                    takeposPhoto.setId("takepos");
                    mImgsList.add(takeposPhoto);
                }
                mImsPhotoMutilAdapter=new ImsPromanDetailPhotoMutilAdapter(this, positon, mImgsList,mFlag);
                mImsPhotoMutilAdapter.setmDetailBean(mDetailBean);
                mGridView.setAdapter(mImsPhotoMutilAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. requestCode is forwarded as "positionGrid" and
        // also becomes part of the photo's file name.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(this, ImsPromanDetailPhotoActivity.class);
            intent.putExtra("position", positon);
            intent.putExtra("positionGrid", requestCode);
            intent.putExtra("imageid", "");
            intent.putExtra("url", "");
            intent.putExtra("description", "");
            // The timestamp is also saved under "time", because compressPicWithLuBan reads it back
            // as the third stamped line.
            String crateteTemp = ImsTimeUtil.getTime(0);
            intent.putExtra("createdDate", crateteTemp);
            SysSpUtil.saveCheckTakePhotoFlag(this, "time", crateteTemp);
            intent.putExtra("id", id);
            // For id "A7" and requestCode 3 the path ends in
            // "/ewaycloudims/inspectDetailIdA73.png", the same name that onSuccess writes, so the
            // stamped result replaces the camera image.
            String localpath = Environment.getExternalStorageDirectory() + "/ewaycloudims/inspectDetailId" + this.id + requestCode + ".png";
            intent.putExtra("localPath", localpath);
            // The rotation is fixed before compression, so the compressed and stamped image keeps
            // the corrected orientation.
            ImsImageUtil.amendRotatePhoto(localpath);
            File file = new File(localpath);
            compressPicWithLuBan(file, id, intent, requestCode);

        }
    }



    /**
     * Shows the loading indicator until either callback stops it. Luban writes into pathDir and
     * skips compressing files under 100 KB, as set by ignoreBy(100).
     */
    public void compressPicWithLuBan(File fileOldpath, final String id, final Intent intent, final int requestCode) {
        showLoading();
        final String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        Luban.with(this).load(fileOldpath).ignoreBy(100).setTargetDir(pathDir).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                Bitmap tempbm = BitmapFactory.decodeFile(file.getAbsolutePath());
                // The stamp lines are "user name|item name", "procedure name|detail name" and the
                // capture time saved in onActivityResult.
                String strline1 = SysSpUtil.getImsLoginInfoBean(ImsPromanDetailMutilPhotoActivity.this).getData().getInfo().getName() + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsPromanDetailMutilPhotoActivity.this, "promanItemname");
                String strline2 = SysSpUtil.getCheckTakePhotoFlag(ImsPromanDetailMutilPhotoActivity.this, "promanProcedureName") + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsPromanDetailMutilPhotoActivity.this, "detailname");
                String strline3 = SysSpUtil.getCheckTakePhotoFlag(ImsPromanDetailMutilPhotoActivity.this, "time");
                Bitmap finalbm = ImsImageUtil.addTimeFlag(tempbm, strline1, strline2, strline3);
                //保存修改的信息
                File finalfile = new File(pathDir, "inspectDetailId" + id + requestCode + ".png");
                // The image is written to a .tmp file first and renamed only after the stream is
                // closed, so the .png is replaced only by a completely written file.
                File tempfile = new File(pathDir, "inspectDetailId" + id + requestCode + ".tmp");

                // A failed write keeps the photo as it was and shows the error; the next screen is
                // still started and this activity is still finished.
                try {
                    FileOutputStream fos = new FileOutputStream(tempfile);
                    finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    if (finalfile.exists()) {
                        finalfile.delete();//移除以前的数据
                    }
                    tempfile.renameTo(finalfile);
                } catch (Exception e) {
                    LogCatUtil.ewayLog(e.toString());
                    tempfile.delete();
                    showToast(e.toString());
                }
                // The next screen gets the intent built in onActivityResult, which already holds
                // the final file's path as "localPath".
                ImsPromanDetailMutilPhotoActivity.this.startActivity(intent);
                stopLoading();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On a compression error the loading indicator is removed, but the next screen is
                // not opened and this activity stays open.
                stopLoading();
                showToast(e.toString());
            }
        }).launch();
    }

    @Override
    public String getHeaderTitle() {
        // Title shown in the header that initHeader sets up in onCreate.
        return "查看照片";
    }
}
