/*
 * Lists the inspection points of a task inside ImsCheckItemContentAndAsignActivity, one TItemRBean
 * per row, showing code, name, finished/total count, location, inspector and a state label.
 * Tapping the state of an unsigned point first checks that the logged-in user, whose id is read
 * from stored login info in the constructor, is among the task's accepters. It then starts sign-in
 * in one of three ways, depending on signType and on whether a sign record is cached. These are QR
 * scanning through SweepActivity with the row position as request code, posting a sign-again
 * event, or location sign-in through ImsSignActivity. The result label opens
 * ImsCheckResultActivity, and the select area flips the item's isChosed flag in place and redraws
 * the list.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import dorlanix.TItemRBean;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.ImsKeyConstants;
import net.lorrilio.ewaycloudims.sys.activity.ImsSignActivity;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckItemContentAndAsignActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckResultActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckAllTaskBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsSignAgainEvent;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;

/**
 * 巡检-点
 */
public class ImsCheckContentListAdapter extends EWayBaseAdapter {


    /**
     * Held as the concrete activity because startActivityForResult is called on it, so scan
     * results return to that activity with the row position as request code.
     */
    private ImsCheckItemContentAndAsignActivity context;
    private LayoutInflater mLayoutInflater;
    /**
     * When this equals "已过期" (expired), every row's action area is hidden.
     */
    private String flag;
    private String taskId;
    /**
     * May be null; the sign-in click then shows a "no accepter" toast instead of checking
     * membership.
     */
    private List<ImsCheckAllTaskBean.DataBean.RowsBean.AcceptersBean> mAcceptersList;
    /**
     * The logged-in user's id, read once at construction and compared with each accepter id before
     * sign-in is allowed.
     */
    private String persionId;
    /**
     * "1" selects QR code sign-in; any other value, including null, selects location sign-in.
     */
    private String signType;

    private CheckEntryType mCheckEntryType;

    public ImsCheckContentListAdapter(ImsCheckItemContentAndAsignActivity context,
                                      String flag,
                                      List<ImsCheckAllTaskBean.DataBean.RowsBean.AcceptersBean> mAcceptersList,
                                      String taskid,
                                      String signType, CheckEntryType mCheckEntryType) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.flag = flag;
        this.taskId = taskid;
        this.signType = signType;
        this.mAcceptersList = mAcceptersList;
        // Assumes login info with its data is already stored when the adapter is built, because
        // the chain is dereferenced without checks.
        this.persionId = SysSpUtil.getImsLoginInfoBean(context).getData().getId();


        this.mCheckEntryType = mCheckEntryType;
    }


    @Override
    public int getCount() {
        // A null data list counts as empty, so no rows are shown.
        return getDatas() == null ? 0 : getDatas().size();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_check_cotentlist_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();

            mViewHolder.mTvPointCode = (TextView) convertView.findViewById(R.id.mTvPointCode);
            mViewHolder.mTvPointName = (TextView) convertView.findViewById(R.id.mTvPointName);
            mViewHolder.mTvPointNum = (TextView) convertView.findViewById(R.id.mTvPointNum);
            mViewHolder.mTvPointPosition = (TextView) convertView.findViewById(R.id.mTvPointPosition);
            mViewHolder.mTvCheckMan = (TextView) convertView.findViewById(R.id.mTvCheckMan);
            mViewHolder.mTvState = (TextView) convertView.findViewById(R.id.mTvState);
            mViewHolder.tvResult = (TextView) convertView.findViewById(R.id.tvResult);
            mViewHolder.llItemAction = (LinearLayout) convertView.findViewById(R.id.llItemAction);

            mViewHolder.llChose = (LinearLayout) convertView.findViewById(R.id.llChose);

            mViewHolder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);

            mViewHolder.mTvCheckManNameName = (TextView) convertView.findViewById(R.id.mTvCheckManNameName);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        final TItemRBean temp = (TItemRBean) getItem(position);

        // Only the heading text changes between the maintenance and inspection entry types;
        // everything else in the row is bound the same way.
        if (CheckEntryType.CHECK_WEIBAO == mCheckEntryType) {

            mViewHolder.mTvCheckManNameName.setText("维保人");
        } else {
            mViewHolder.mTvCheckManNameName.setText("巡检人");
        }

        mViewHolder.mTvPointCode.setText(temp.site_sysCode);

        mViewHolder.mTvPointName.setText(temp.site_name);

        // Shows finished over total, e.g. 3 of 5 items done gives "3/5".
        mViewHolder.mTvPointNum.setText(String.valueOf(temp.inspectFinished + "/" + temp.inspectTotal));

        mViewHolder.mTvPointPosition.setText(temp.site_location);


        // The result link appears only when there is at least one item and all are finished: 0/0
        // hides it, 3/5 hides it, 5/5 shows it.
        if (temp.inspectTotal == 0) {
            mViewHolder.tvResult.setVisibility(View.GONE);
        } else {
            if (temp.inspectFinished == temp.inspectTotal) {
                mViewHolder.tvResult.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.tvResult.setVisibility(View.GONE);
            }
        }


        if ("已过期".equals(flag)) {

            mViewHolder.llItemAction.setVisibility(View.GONE);

        } else {
            // Reset to visible for other flags, because a recycled row may still be hidden from an
            // earlier bind.
            mViewHolder.llItemAction.setVisibility(View.VISIBLE);
        }

        if (temp.inspector_userName != null) {
            // A null user name becomes an empty string so a recycled row does not keep the
            // previous point's inspector.
            mViewHolder.mTvCheckMan.setText(temp.inspector_userName);
        } else {
            mViewHolder.mTvCheckMan.setText("");
        }


        if (temp.isSign == 0) {

            // isSign 0 offers sign-in. With isSign 1, status 0 shows pending, 1 shows done, and
            // any other status shows unknown.
            mViewHolder.mTvState.setText("签到作业");

        } else if (temp.isSign == 1) {

            if (temp.status == 0) {
                mViewHolder.mTvState.setText("待完成");
            } else if (temp.status == 1) {
                mViewHolder.mTvState.setText("完成");
            } else {
                mViewHolder.mTvState.setText("未知状态");
            }
        }


        //签到作业
        if (mViewHolder.mTvState.getText().equals("签到作业")) {

            // The handler is attached only while the label offers sign-in. The else branch clears
            // it, so a recycled row for an already signed point does not keep a stale listener.
            mViewHolder.mTvState.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Becomes true when any accepter id equals the user's id; the loop keeps
                    // scanning after a match.
                    boolean isCanOpen = false;

                    if (mAcceptersList == null) {
                        Toast.makeText(context, "无接单人！", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < mAcceptersList.size(); i++) {

                            String acceptid = mAcceptersList.get(i).getAccepterId();

                            // persionId is the receiver of equals, so a null accepter id simply
                            // fails to match.
                            if (persionId.equals(acceptid)) {

                                //在人员列表里
                                isCanOpen = true;
                            }
                        }

                        if (!isCanOpen) {
                            Toast.makeText(context, "不在可签到人列表中！", Toast.LENGTH_SHORT).show();
                        } else {

                            if ("1".equals(signType)) {

                                // The cache key joins the task id and item id with "=", e.g. task
                                // "T1" and item "I7" give "T1=I7". An empty result means no sign
                                // record is stored for this point.
                                String cacheTaskId = SysSpUtil.getCheckSignInfoData(context, taskId + "=" + temp.item_id);

                                if (TextUtils.isEmpty(cacheTaskId)) {

                                    //扫码签到

                                    Intent mIntent = new Intent(context, SweepActivity.class);
                                    mIntent.putExtra(ImsKeyConstants.KEY_QRCODE, ImsKeyConstants.KEY_CHECK_ASIGN_CODE);
                                    // The row position is the request code, so the activity's
                                    // result handler can tell which point was scanned.
                                    context.startActivityForResult(mIntent, position);

                                } else {
                                    // With a cached record no scan is started; an
                                    // ImsSignAgainEvent carrying the task, item and site ids is
                                    // posted to the shared event bus instead.
                                    ManagedEventBus.getInstance().post(new ImsSignAgainEvent(taskId, temp.item_id, temp.site_id));
                                }

                            } else {

                                //定位签到
                                Intent i = new Intent(context, ImsSignActivity.class);
                                // Passes the point's company coordinates plus its item and site
                                // ids; the activity is started without expecting a result.
                                i.putExtra("posx", temp.company_pointx);
                                i.putExtra("posy", temp.company_pointy);
                                i.putExtra("itemid", temp.item_id);
                                i.putExtra("siteid", temp.site_id);
                                context.startActivity(i);
                            }
                        }
                    }
                }
            });
        } else {
            mViewHolder.mTvState.setOnClickListener(null);
        }

        // Set on every bind and capturing this row's final temp, so a recycled view always opens
        // the results of the point it currently shows.
        mViewHolder.tvResult.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Toast.makeText(context, "若无数据请提交后再查看", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(context, ImsCheckResultActivity.class);
                intent.putExtra("taskid", taskId);
                intent.putExtra("siteId", temp.site_id);
                context.startActivity(intent);
            }
        });

        // isShawChose and isChosed live on the data item, so the selection state survives
        // scrolling and view recycling.
        if (temp.isShawChose) {
            mViewHolder.llChose.setVisibility(View.VISIBLE);
            if (temp.isChosed) {
                mViewHolder.ivChose.setImageResource(R.drawable.ims_yixuanze);
            } else {
                mViewHolder.ivChose.setImageResource(R.drawable.ims_weixuanze);
            }
        } else {
            mViewHolder.llChose.setVisibility(View.GONE);
        }


        mViewHolder.llChose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the flag on the shared item object, then redraws every row so the check
                // icon reflects the new state.
                if (temp.isChosed) {
                    temp.isChosed = false;
                } else {
                    temp.isChosed = true;
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class ViewHolder {

        TextView mTvPointCode;
        TextView mTvPointName;
        TextView mTvPointNum;
        TextView mTvPointPosition;
        TextView mTvCheckMan;
        TextView mTvState;
        //结果
        TextView tvResult;

        //操作区与选择信息
        LinearLayout llItemAction;
        LinearLayout llChose;
        ImageView ivChose;

        TextView mTvCheckManNameName;
    }


    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }


    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves.
        return position;
    }
}
