/*
 * Lists companies in a ListView, one row per entry showing only its name, and lets the user pick
 * one. Tapping a row opens a two-button confirm dialog through showConfirmDialog. Confirming marks
 * that entry as the only chosen one, posts an EventRefreshPersonInfo with its id on the shared
 * event bus, and redraws. The list is held by reference, so entries the caller adds appear after
 * notifyDataSetChanged.
 */
package buiness.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.my.bean.EventRefreshPersonInfo;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;
import com.netease.nim.demo.session.bean.NimCompanysBean;

import java.util.List;

public class ChangeUnitFragmentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller, not copied; getCount treats null as empty.
     */
    private List<NimCompanysBean> mList;
    private LayoutInflater mLayoutInflater;

    public ChangeUnitFragmentAdapter(Context context, List<NimCompanysBean> mList) {
        super();
        this.context = context;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (mList == null ? 0 : mList.size());
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row views are recycled: a fresh row gets its child views looked up once and cached as
        // the tag, and a recycled row reuses that cached holder.
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_repair_pickdata, null);
            mViewHolder = new ViewHolder();
            // 初始化控件
            mViewHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.reLayout);
            mViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            mViewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
            final NimCompanysBean temp = mList.get(position);
            mViewHolder.tvTitle.setText(temp.getName());

            // The listener is replaced on every bind, so a recycled row always opens the dialog
            // for its current position, not the one it was first built for.
            mViewHolder.reLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog("进入"+temp.getName(),position);
                }
            });

            // The icon is hidden on every bind, recycled rows included.
            mViewHolder.imgIcon.setVisibility(View.GONE);

        return convertView;
    }

    static class ViewHolder {
        public RelativeLayout reLayout;
        public TextView tvTitle;
        public ImageView imgIcon;
    }

    /**
     * The dialog is shown before its text and buttons are set; position selects the entry that is
     * marked and whose id is posted on confirm.
     */
    public void showConfirmDialog(String text, final int position) {
        final HintDialog hintDialog = new HintDialog(context, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setLeftText("取消");
        hintDialog.setRightText("确定");
        //点击取消按钮隐藏对话框
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
        //点击确定按钮选中该企业并通知切换
        hintDialog.setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clearing every flag first keeps at most one entry chosen; with three entries and
                // position 2 confirmed, the flags end as false, false, true.
                for (int i=0;i<mList.size();i++){
                    mList.get(i).setChosed(false);
                }
                mList.get(position).setChosed(true);
                // ChangeUnitFragment receives this event and sends the id to the server; the
                // redraw below only refreshes the rows.
                ManagedEventBus.getInstance().post(new EventRefreshPersonInfo(mList.get(position).getId()));
                notifyDataSetChanged();
                hintDialog.dismiss();
            }
        });
    }

}
