/*
 * Shows all images of one inspection detail in a grid and turns a newly taken photo into a
 * watermarked file before handing it to ImsCheckPhotoActivity. initData parses the detail from the
 * "data" JSON extra, fills mImgsList and binds ImsPhotoMutilAdapter to the grid; onNewIntent
 * refills the same list and adapter when the activity is reused. A camera result arrives in
 * onActivityResult with the grid slot as its request code, and that slot is part of the file name.
 * compressPicWithLuBan shrinks that file, draws three text lines from SysSpUtil onto it and writes
 * it back under the same name, then opens the photo screen and finishes this one.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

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
import net.lorrilio.ewaycloudims.work.check.adapter.ImsPhotoMutilAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsServerDetailData;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImsCheckMutilPhotoActivity extends ImsBaseActivity {

    private GridView mGridView;

    private ImsPhotoMutilAdapter mImsPhotoMutilAdapter;
    /**
     * Index of the detail row this grid belongs to; read from the "positon" extra with default 0,
     * given to the adapter and forwarded as "position" to ImsCheckPhotoActivity.
     */
    private int positon = 0;

    /**
     * Inspection detail id from the intent, joined with the grid slot to name each photo file; for
     * example, id "12" and slot 3 give inspectDetailId123.png.
     */
    private String id = "";

    private String mFlag = "";//当前状态

    /**
     * Images backing the grid in the order the detail lists them, optionally followed by one
     * placeholder whose id is "takepos".
     */
    private List<ImsServerDetailData.DataBean.DetailBean.ImgsBean> mImgsList = new ArrayList<>();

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

    /**
     * Rebuilds the grid from a fresh intent when this activity is reused. Unlike initData, it
     * appends the "takepos" placeholder whatever mFlag is. It reuses the adapter created in
     * initData, so initData's success branch must already have run.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cleared first so the old images and placeholder are not kept alongside the new ones.
        mImgsList.clear();

        ImsServerDetailData.DataBean.DetailBean mDetailBean = JSON.parseObject(intent.getStringExtra("data"), ImsServerDetailData.DataBean.DetailBean.class);
        if (mDetailBean == null) {
            showToast("数据错误");
        } else {
            positon = intent.getIntExtra("positon", 0);
            id = intent.getStringExtra("id");
            mFlag = intent.getStringExtra("mFlag");
            mImgsList.addAll(mDetailBean.getImgs());

            ImsServerDetailData.DataBean.DetailBean.ImgsBean takeposPhoto = new ImsServerDetailData.DataBean.DetailBean.ImgsBean();
            takeposPhoto.setId("takepos");
            mImgsList.add(takeposPhoto);

            // Swaps the detail bean in the existing adapter and asks the grid to redraw.
            mImsPhotoMutilAdapter.setmDetailBean(mDetailBean);
            mImsPhotoMutilAdapter.notifyDataSetChanged();

        }


    }

    /**
     * Clears both ImageLoader caches so photos rewritten under an unchanged file name load fresh.
     * Then it reads the detail and its extras from the launching intent. If parsing yields null,
     * only a toast is shown and no adapter is set.
     */
    public void initData() {
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        mGridView = (GridView) findViewById(R.id.gridView);

        ImsServerDetailData.DataBean.DetailBean mDetailBean = JSON.parseObject(getIntent().getStringExtra("data"), ImsServerDetailData.DataBean.DetailBean.class);
        if (mDetailBean == null) {
            showToast("数据错误");
        } else {
            positon = getIntent().getIntExtra("positon", 0);
            id = getIntent().getStringExtra("id");
            mFlag = getIntent().getStringExtra("mFlag");
            mImgsList.addAll(mDetailBean.getImgs());
            // Only while the inspection is in progress (巡检中) does the grid get a trailing
            // "takepos" slot; in other states only the existing images are listed.
            if ("巡检中".equals(mFlag)) {
                ImsServerDetailData.DataBean.DetailBean.ImgsBean takeposPhoto = new ImsServerDetailData.DataBean.DetailBean.ImgsBean();
                takeposPhoto.setId("takepos");
                mImgsList.add(takeposPhoto);
            }


            mImsPhotoMutilAdapter = new ImsPhotoMutilAdapter(this, positon, mImgsList, mFlag);
            mImsPhotoMutilAdapter.setmDetailBean(mDetailBean);
            mGridView.setAdapter(mImsPhotoMutilAdapter);

        }

    }

    /**
     * requestCode carries the grid slot the photo was taken for, so it becomes "positionGrid" and
     * part of the file name; results other than RESULT_OK are ignored. No "mFlag" extra is put, so
     * the photo screen reads null and keeps its editing controls.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(this, ImsCheckPhotoActivity.class);
            intent.putExtra("position", positon); // 哪个明细
            intent.putExtra("positionGrid", requestCode);//哪个图片
            // A new capture has no server image id, URL or description yet, so these start empty.
            intent.putExtra("imageid", "");
            intent.putExtra("url", "");
            intent.putExtra("description", "");

            // Saved under "time" because the watermark's third line is read from that key, so it
            // has to be stored before compression starts.
            String crateteTemp = ImsTimeUtil.getTime(0);

            intent.putExtra("createdDate", crateteTemp);
            SysSpUtil.saveCheckTakePhotoFlag(this, "time", crateteTemp);


            intent.putExtra("id", id);
            // Same path the camera wrote to and the one compressPicWithLuBan overwrites, so the
            // photo screen finds the stamped result here.
            String localpath = Environment.getExternalStorageDirectory() + "/ewaycloudims" + "/" + "inspectDetailId" + id + requestCode + ".png";
            intent.putExtra("localPath", localpath);
            ImsImageUtil.amendRotatePhoto(localpath);
            File file = new File(localpath);
            compressPicWithLuBan(file, id, intent, requestCode);

        }
    }

    /**
     * Luban compresses the capture into the ewaycloudims folder and skips files under 100 KB. In
     * onSuccess the result is decoded, stamped with ImsImageUtil.addTimeFlag and saved over the
     * capture's own name. The loading indicator is stopped on both success and error, but only
     * success opens the photo screen and finishes this activity.
     */
    public void compressPicWithLuBan(File fileOldpath, String id, Intent intent, int requestCode) {
        showLoading();
        final String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        Luban.with(this)
                .load(fileOldpath)
                .ignoreBy(100)
                .setTargetDir(pathDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {

                        //获取到压缩之后的文件

                        Bitmap tempbm = BitmapFactory.decodeFile(file.getAbsolutePath());

                        //画意见通图层
                        String strline1 = SysSpUtil.getImsLoginInfoBean(ImsCheckMutilPhotoActivity.this).getData().getInfo().getName() + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsCheckMutilPhotoActivity.this, "sitename");//位置信息
                        String strline2 = SysSpUtil.getCheckTakePhotoFlag(ImsCheckMutilPhotoActivity.this, "projectname") + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsCheckMutilPhotoActivity.this, "detailname");
                        String strline3 = SysSpUtil.getCheckTakePhotoFlag(ImsCheckMutilPhotoActivity.this, "time");//时间
                        // Watermark lines: the login user name and site on the first, the project
                        // and detail names on the second, and the saved capture time on the third,
                        // with parts joined by '|'.
                        Bitmap finalbm = ImsImageUtil.addTimeFlag(tempbm, strline1, strline2, strline3);


                        // Written under the capture's name rather than Luban's output name, so the
                        // path passed as "localPath" now holds the stamped image.
                        File finalfile = new File(pathDir, "inspectDetailId" + id + requestCode + ".png");
                        if (finalfile.exists()) {//存在就删除
                            finalfile.delete();
                        }
                        try {
                            // Encoded as JPEG at quality 100 whatever the extension. A write
                            // failure is only logged, and the photo screen still opens with
                            // whatever is on disk.
                            FileOutputStream fos = new FileOutputStream(finalfile);
                            finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            LogCatUtil.ewayLog(e.toString());

                        }

                        // Finishing right after starting the photo screen leaves that screen in
                        // place of this grid.
                        startActivity(intent);
                        stopLoading();
                        finish();


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On compression failure the unstamped capture stays on disk and no photo
                        // screen opens.
                        stopLoading();
                        showToast(e.toString());
                    }
                }).launch();

    }


    @Override
    public String getHeaderTitle() {
        return "查看照片";
    }
}
