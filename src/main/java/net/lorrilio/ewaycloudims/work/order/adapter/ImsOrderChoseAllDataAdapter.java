/*
 * Lists preset data rows for one group on a selection screen, with a text cell and a use count in
 * each row. In "分类" mode, tapping a row sends it straight back. In any other mode, tapping opens
 * an edit dialog prefilled with the row's message, and confirming posts the edited row. Either way
 * the result goes out as an ImsChoseDataBean on ManagedEventBus, tagged with the group position
 * and mode. Then the activity records a use for the row's id and closes.
 */
package net.lorrilio.ewaycloudims.work.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.work.order.activity.ImsOrderChoseAllDataActivity;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChoseDataBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsDataListBean;

public class ImsOrderChoseAllDataAdapter extends RecyclerView.Adapter<ImsOrderChoseAllDataAdapter.ViewHolder> {
    private ImsOrderChoseAllDataActivity context;
    private LayoutInflater mLayoutInflater;
    private List<ImsDataListBean.DataBean> mList;
    /**
     * Only "分类" is checked. It picks the name field for display and direct selection; any other
     * value shows the message and opens editing.
     */
    private String mType;
    /**
     * Copied unchanged into every posted bean, so the receiver can tell which group the selection
     * belongs to.
     */
    private int groupPosition;

    public ImsOrderChoseAllDataAdapter(ImsOrderChoseAllDataActivity context, String flag, int groupPosition,
                                       List<ImsDataListBean.DataBean> mList) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mList = mList;
        mType = flag;
        this.groupPosition = groupPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.ims_order_chosedata_item, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The text shown here is read back below as the edit dialog's starting content.
        if ("分类".equals(mType)) {
            holder.tvContent.setText(mList.get(position).getName());
        } else {
            holder.tvContent.setText(mList.get(position).getMsg());
        }
        holder.tvNum.setText(mList.get(position).getUseTimes());
        // Captured at bind time, so the dialog opens with exactly the text this row displays.
        final String content = holder.tvContent.getText().toString();
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("分类".equals(mType)) {
                    ImsChoseDataBean mpostbean = new ImsChoseDataBean();
                    mpostbean.setGroupPosition(groupPosition);
                    mpostbean.setmDataBean(mList.get(position));
                    mpostbean.setGroupPosition(groupPosition);
                    mpostbean.setmType(mType);
                    // Posted before finish() so the selection is delivered before this screen
                    // closes.
                    ManagedEventBus.getInstance().post(mpostbean);
                    //统计修改次数
                    context.requestAddTimes(mList.get(position).getId());
                    context.finish();
                } else {
                    showEditDialog(content, mList.get(position));
                }
            }
        });

    }

    /**
     * The confirm listener reads the dialog's edit field directly. Cancel only closes the dialog.
     */
    private void showEditDialog(String content, final ImsDataListBean.DataBean dataBean) {
        final HintDialog mEditDialog = new HintDialog(context, R.style.HintDialog, false);
        mEditDialog.show();
        mEditDialog.setEdit();
        mEditDialog.setEditContent(content);
        mEditDialog.showKeyboard("");
        mEditDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImsChoseDataBean mpostbean = new ImsChoseDataBean();
                mpostbean.setGroupPosition(groupPosition);
                // An empty field just closes the dialog. Nothing is posted, the bean is unchanged
                // and the activity stays open.
                if (TextUtils.isEmpty(mEditDialog.mEtDialogEdit.getText().toString())) {
                    mEditDialog.dismiss();
                } else {
                    // Writes the trimmed text into the bean held in mList, so the same changed
                    // object is both kept in the list and posted.
                    dataBean.setMsg(mEditDialog.mEtDialogEdit.getText().toString().trim());
                    mpostbean.setmDataBean(dataBean);
                    mpostbean.setGroupPosition(groupPosition);
                    mpostbean.setmType(mType);
                    ManagedEventBus.getInstance().post(mpostbean);
                    //统计修改次数
                    context.requestAddTimes(dataBean.getId());
                    // The field is cleared before dismissing, then the activity closes after
                    // posting and counting the use.
                    mEditDialog.clearEdit();
                    mEditDialog.dismiss();
                    context.finish();
                }
            }
        });
        mEditDialog.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mEditDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must not be null, because size() is called without a check.
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvNum;

        ViewHolder(View view) {
            super(view);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvNum = (TextView) itemView.findViewById(R.id.tvNum);
        }
    }
}
