/*
 * Shows one knowledge article from the fragment arguments and, when an id is given, sends a read
 * request for it in the background. initViews does both. It fills the title, shows the picture
 * only when a picture path is given, and renders the text as HTML. It then subscribes to the
 * request on an I/O thread, with an observer that ignores both the result and any error.
 */
package net.lorrilio.ewaycloudims.work.knowledge.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One knowledge article: its title, picture and text, as the list passed them ("id", "mTittle",
 * "mDescPic", "mDesc"). Opening it counts one read on the server.
 */
public class ImsKnowledgerDetailFramgent extends ImsCommonBaseFragment {

    @Override
    protected int getContainerView() {
        return R.layout.ims_knowledge_detail_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "知识详情";
    }

    @Override
    protected void initViews(View view) {
        TextView tvTittle = (TextView) view.findViewById(R.id.tvKnowledgeTittle);
        ImageView ivPic = (ImageView) view.findViewById(R.id.ivKnowledgePic);
        TextView tvDesc = (TextView) view.findViewById(R.id.tvKnowledgeDesc);

        // getArguments() must be non-null here; opening this fragment without arguments fails at
        // this line.
        String id = getArguments().getString("id");
        String tittle = getArguments().getString("mTittle");
        String desc = getArguments().getString("mDesc");
        String descPic = getArguments().getString("mDescPic");

        tvTittle.setText(tittle);
        if (TextUtils.isEmpty(descPic)) {
            ivPic.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            // The stored picture path is appended to IMS_PHOTO_IP, so it must be relative to that
            // base.
            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + descPic, ivPic);
        }
        // Missing or empty text becomes an empty string, and Html.fromHtml is called only on
        // non-empty input.
        tvDesc.setText(TextUtils.isEmpty(desc) ? "" : Html.fromHtml(desc));

        if (!TextUtils.isEmpty(id)) {
            // The token is read from the stored login info only when an id exists, so an article
            // without an id needs no login data.
            String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
            SysNetService.getImsKonwledgeHaveRead().getData(token, id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                        }
                    });
        }
    }
}
