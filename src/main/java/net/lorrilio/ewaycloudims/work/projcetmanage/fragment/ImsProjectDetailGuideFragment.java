/*
 * Shows a read-only work guide: the guide text from the arguments and a grid of photos built from
 * a comma-separated picture string. initViews fills mList once and notifies the adapter, which was
 * created over that same list.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import buiness.repair.model.bean.PhotoDetailBean;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.projcetmanage.adapter.ImsProDetailGuideAdapter;

public class ImsProjectDetailGuideFragment extends ImsCommonBaseFragment {

    TextView edReason;
    String pic, guide;
    NestedGridView gridView;
    ImsProDetailGuideAdapter mAdapter;
    List<PhotoDetailBean> mList = new ArrayList<>();

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));
        // Both arguments default to empty strings, so a missing key shows no text and no photos.
        pic = getArguments().getString("pic", "");
        guide = getArguments().getString("guide", "");
        edReason = (TextView) view.findViewById(R.id.edReason);
        edReason.setText(guide);
        gridView = (NestedGridView) view.findViewById(R.id.gridView);
        mAdapter = new ImsProDetailGuideAdapter(getActivity(), mList);
        gridView.setAdapter(mAdapter);

        // Empty pieces are skipped, so "a.jpg,,b.jpg" yields two photo beans, and an empty pic
        // yields none because splitting it gives a single empty element. Each bean carries only
        // the URL, with an empty date and description.
        String[] pics = pic.split(",");
        if (pics != null && pics.length > 0) {
            for (int i = 0; i < pics.length; i++) {
                if (!TextUtils.isEmpty(pics[i])) {
                    PhotoDetailBean tempPhotoDetailBean = new PhotoDetailBean();
                    tempPhotoDetailBean.setPhotodate("");
                    tempPhotoDetailBean.setPhotourl(pics[i]);
                    tempPhotoDetailBean.setDescstr("");
                    mList.add(tempPhotoDetailBean);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getHeaderTitle() {
        return "作业指引";
    }

    @Override
    protected int getContainerView() {
        return R.layout.ims_proman_detail_guide_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
