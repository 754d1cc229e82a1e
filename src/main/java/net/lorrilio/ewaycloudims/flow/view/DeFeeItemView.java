/*
 * Builds one editable fee-deduction entry from an AddFeeBean. It shows the entry's number, sort
 * number and money, and keeps the bean's remark in step with the text box. When canAddFee is true,
 * tapping the contact row opens ImsFlowDefeeItemListFragment, and the delete label posts a
 * DefeeDeleteEvent on ManagedEventBus. Otherwise, tapping anywhere on the view only shows a toast.
 * A photo grid is fed from mListPhoto, which is seeded from the bean's local images and trimmed
 * through deleteGridPhoto.
 */
package net.lorrilio.ewaycloudims.flow.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.adapter.ImsFeeItemPhotoAdapter;
import net.lorrilio.ewaycloudims.flow.bean.AddFeeBean;
import net.lorrilio.ewaycloudims.flow.bean.DefeeDeleteEvent;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowAddFeeFragment;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowDefeeItemListFragment;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;

public class DeFeeItemView extends LinearLayout {

    /**
     * Backing list for the photo grid, holding image strings and possibly "takepos" entries; every
     * change here is followed by notifyDataSetChanged on mListPhotoAdapter.
     */
    List<String> mListPhoto = new ArrayList<>();
    ImsFeeItemPhotoAdapter mListPhotoAdapter;
    Activity mContext;
    ImsFlowAddFeeFragment fragment;
    /**
     * Zero-based position of this entry; it is shown one-based and passed unchanged in the
     * list-screen bundle and the delete event.
     */
    int index;
    AddFeeBean data;
    String jobId;
    boolean canAddFee;

    /**
     * The fragment must already be attached, since getActivity() supplies both the view context
     * and mContext.
     */
    public DeFeeItemView(ImsFlowAddFeeFragment fragment, int index, AddFeeBean data, String jobId, boolean canAddFee) {
        super(fragment.getActivity());
        this.mContext = fragment.getActivity();
        this.fragment = fragment;
        this.index = index;
        this.data = data;
        this.jobId = jobId;
        this.canAddFee = canAddFee;
        initView();
    }


    public void initView() {

        View mView = LayoutInflater.from(mContext).inflate(R.layout.ims_defee_item_view, null);
        this.setOrientation(VERTICAL);
        TextView tvNo = (TextView) mView.findViewById(R.id.tvNo);
        // For example, index 0 is displayed as "编号1".
        tvNo.setText("编号" + (index + 1));
        TextView tvContactIem = (TextView) mView.findViewById(R.id.tvContactIem);
        tvContactIem.setText(data.getSortNo());
        TextView tvDelete = (TextView) mView.findViewById(R.id.tvDelete);
        TextView tvDeFee = (TextView) mView.findViewById(R.id.tvDeFee);
        tvDeFee.setText(data.getMoney()+"元");
        EditText edDesc = (EditText) mView.findViewById(R.id.edDesc);
        edDesc.setText(data.getRemark());
        edDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入框要输入的东西之前  开始位置  输入多少个  输入之后多少个
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入结束之后增加了多少个或减少了多少个字符之后
                if (s != null) {
                    // Writing on every edit keeps data's remark current, so no separate save step
                    // is needed to read it back.
                    data.setRemark(s.toString());
                }
            }
        });
        LinearLayout llContactItem = (LinearLayout) mView.findViewById(R.id.llContactItem);
        if (canAddFee) {
            llContactItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundletemp = new Bundle();
                    bundletemp.putString("jobId", jobId);
                    bundletemp.putInt("index", index);
                    bundletemp.putString("linkDeductProtocolId",data.getLinkDeductProtocolId());
                    // The bundle carries jobId, this entry's index and the bean's
                    // linkDeductProtocolId to the opened list screen.
                    ImsCommonFragmentBaseActivity.startCommonActivity(mContext, ImsFlowDefeeItemListFragment.class, true, bundletemp);
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view removes nothing itself; removal is left to whatever handles
                    // DefeeDeleteEvent, which identifies the entry only by index.
                    ManagedEventBus.getInstance().post(new DefeeDeleteEvent(index));
                }
            });
        } else {
            // The listener sits on this whole layout rather than llContactItem, and the delete
            // label gets no listener in this branch.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "仅第一个审批人可以修改", Toast.LENGTH_LONG).show();
                }
            });
        }
        NestedGridView gridPhoto = (NestedGridView) mView.findViewById(R.id.gridPhoto);
        // The adapter must exist before refreshGridPhoto runs below, because that method notifies
        // it.
        mListPhotoAdapter = new ImsFeeItemPhotoAdapter(index, fragment, this, mListPhoto, "0");
        gridPhoto.setAdapter(mListPhotoAdapter);
        this.addView(mView, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshGridPhoto();
    }

    /**
     * Removes the entry at positon, then re-adds a "takepos" entry if two or fewer remain and none
     * is present. For example, [a, b, c] with positon 0 becomes [b, c], which then becomes [b, c,
     * takepos]. An out-of-range positon throws from List.remove.
     */
    public void deleteGridPhoto(int positon) {
        mListPhoto.remove(positon);
        if (mListPhoto.size() <= 2) {
            boolean isNeedTakepos = true;
            for (int i = 0; i < mListPhoto.size(); i++) {
                if ("takepos".equals(mListPhoto.get(i))) {
                    isNeedTakepos = false;
                }
            }
            if (isNeedTakepos) {
                mListPhoto.add("takepos");
            }
        }
        mListPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the bean's local images to whatever mListPhoto already holds; a null or empty list
     * adds nothing, but the grid is still notified.
     */
    public void refreshGridPhoto() {
        List<String> imgstrtemp = data.getLocalimgs();
        if (imgstrtemp != null && imgstrtemp.size() > 0) {
            mListPhoto.addAll(imgstrtemp);
        }
        mListPhotoAdapter.notifyDataSetChanged();
    }
}
