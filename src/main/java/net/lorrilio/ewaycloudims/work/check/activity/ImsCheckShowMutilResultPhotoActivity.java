/*
 * Shows all images of one inspection detail in a grid. The images arrive as a JSON array in the
 * data extra, are parsed into mList and handed to the grid's adapter.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsPhotoShowMutilAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskInspectResultBean;

public class ImsCheckShowMutilResultPhotoActivity extends ImsBaseActivity {
    /**
     * Starts empty and is filled once in initData.
     */
    private List<ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean.ImgsBean> mList = new ArrayList<>();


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


    public void initData() {
        String data = getIntent().getStringExtra("data");
        // The data extra is a JSON array of image beans; its entries are appended to mList, which
        // the adapter is built with, after initHeader has already run in onCreate.
        List<ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean.ImgsBean> mListTemp = JSON.parseArray(data, ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean.ImgsBean.class);
        mList.addAll(mListTemp);
        ImsPhotoShowMutilAdapter adapter = new ImsPhotoShowMutilAdapter(this, mList);
        GridView gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
    }

    public String getHeaderTitle() {
        return "查看照片";
    }

}
