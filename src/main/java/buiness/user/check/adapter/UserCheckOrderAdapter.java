/*
 * Renders each CheckOrderBean through a ViewHodler stored in the row's tag. All rows share one
 * layout, so row 0 shows the top block and every other row hides it. The top block's buttons write
 * the chosen period and its begin and end into the check list filter preferences and post
 * OnEventCheckRefresh on ManagedEventBus; whoever handles that event reloads. For real orders
 * setData fills the text fields, a major label taken from the type code and a status icon, and
 * wires the content tap and the complaint button. The rows come from EWayBaseAdapter's getDatas.
 */
package buiness.user.check.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.model.bean.CheckOrderBean;
import buiness.check.model.callback.OnEventCheckRefresh;
import buiness.check.model.callback.OnEventClickContent;
import buiness.system.activity.CommonFragmentActivity;
import buiness.user.repair.fragment.UserComplainFragment;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;
import common.util.TimeUtil;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

/**
 * The customer's maintenance orders. The first row also carries the list's top block: the
 * day/week/month period buttons and the status pages (CheckListMoudleVPAdapter) with their counts;
 * both store their choice in the check list filter preferences and ask the list to reload
 * (OnEventCheckRefresh). An empty page holds one marker order ("takeposition") so that the top
 * block still shows. A tap on an order asks the list to open it (OnEventClickContent).
 */
public class UserCheckOrderAdapter extends EWayBaseAdapter {
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private SharedPreferences companyid;

    public UserCheckOrderAdapter(Activity context, SharedPreferences companyid) {
        this.mContext = context;
        this.companyid = companyid;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null data list gives zero rows rather than an exception.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        // The list is read without a null check; the ListView only asks for positions below
        // getCount.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_check_userorder, null);
            viewHodler = new ViewHodler(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // The data list must hold CheckOrderBean items or this cast throws.
        viewHodler.setData((CheckOrderBean) getItem(position), position);
        return convertView;
    }

    /**
     * Finds a row's views once per inflated layout. Because rows are recycled, setData sets every
     * field and click listener again on each bind.
     */
    public class ViewHodler {
        private TextView mTvOrder, mTvTime, mTvType, tvXiaJi, tvWeiBao, tvComplain, tvTypeMajor, tvHintDateRange;
        private ImageView mImgFlag;
        private LinearLayout llTop;
        private ViewPager view_pager;
        private Button btDay, btWeek, btMonth;
        private RelativeLayout llContent;

        public ViewHodler(View view) {
            mTvOrder = (TextView) view.findViewById(R.id.tvOrder);
            mTvTime = (TextView) view.findViewById(R.id.tvTime);
            mImgFlag = (ImageView) view.findViewById(R.id.imgFlag);
            tvComplain = (TextView) view.findViewById(R.id.tvComplain);
            mTvType = (TextView) view.findViewById(R.id.tvType);
            tvXiaJi = (TextView) view.findViewById(R.id.tvXiaJi);
            tvWeiBao = (TextView) view.findViewById(R.id.tvWeiBao);
            llTop = (LinearLayout) view.findViewById(R.id.llTop);
            btDay = (Button) view.findViewById(R.id.btDay);
            btWeek = (Button) view.findViewById(R.id.btWeek);
            btMonth = (Button) view.findViewById(R.id.btMonth);
            view_pager = (ViewPager) view.findViewById(R.id.view_pager);
            tvTypeMajor = (TextView) view.findViewById(R.id.tvTypeMajor);
            llContent = (RelativeLayout) view.findViewById(R.id.llContent);
            tvHintDateRange = (TextView) view.findViewById(R.id.tvHintDateRange);
        }

        private void markTime(String time) {
            // The button matching the stored period turns blue and the others grey; a null or
            // unknown value leaves all three grey.
            btDay.setTextColor("day".equals(time) ? Color.parseColor("#2B8FE8") : Color.parseColor("#666666"));
            btWeek.setTextColor("week".equals(time) ? Color.parseColor("#2B8FE8") : Color.parseColor("#666666"));
            btMonth.setTextColor("month".equals(time) ? Color.parseColor("#2B8FE8") : Color.parseColor("#666666"));
        }

        /** Stores the period as the list's date range and asks the list to reload. */
        private void choseTime(String time, String begin, String end) {
            // All three keys are written before the event is posted, so a reload started by it
            // reads the new range.
            AllCommonSpUtil.saveCheckListFilterInfo(mContext, "time", time);
            AllCommonSpUtil.saveCheckListFilterInfo(mContext, "beginDate", begin);
            AllCommonSpUtil.saveCheckListFilterInfo(mContext, "endDate", end);
            ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
        }

        public void setData(final CheckOrderBean upkeepOrder, final int position) {
            if (position == 0) {
                llTop.setVisibility(View.VISIBLE);
                // The pager adapter is created once per row view; when the row is reused,
                // notifyDataSetChanged refreshes its pages and counts.
                if (view_pager.getAdapter() == null) {
                    view_pager.setAdapter(new CheckListMoudleVPAdapter(mContext));
                } else {
                    view_pager.getAdapter().notifyDataSetChanged();
                }
                String time = AllCommonSpUtil.getCheckListFilterInfo(mContext, "time");
                markTime(time);
                String timerange = AllCommonSpUtil.getCheckListFilterInfo(mContext, "timerange");
                // The stored range joins begin and end with "=": "a=b" shows as "a 至 b", and a
                // missing value shows nothing.
                tvHintDateRange.setText(timerange == null ? "" : timerange.replace("=", " 至 "));
                // Each period covers whole days, from 00:00:00 on the first date to 23:59:59 on
                // the last.
                btDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choseTime("day", TimeUtil.getDayNumV2(0) + " 00:00:00", TimeUtil.getDayNumV2(0) + " 23:59:59");
                    }
                });
                btWeek.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last seven days, today included.
                        choseTime("week", TimeUtil.getDayNumV2(-6) + " 00:00:00", TimeUtil.getDayNumV2(0) + " 23:59:59");
                    }
                });
                btMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The range runs from TimeUtil.getMonthNumV2(0, 0) to
                        // TimeUtil.getMonthNumV2(0, 1).
                        choseTime("month", TimeUtil.getMonthNumV2(0, 0) + " 00:00:00", TimeUtil.getMonthNumV2(0, 1) + " 23:59:59");
                    }
                });
            } else {
                // Every row except the first hides the top block.
                llTop.setVisibility(View.GONE);
            }
            // The marker order hides the content but not the top block, so an otherwise empty list
            // still shows the period buttons and pages. The method returns before the content's
            // listeners are set.
            if ("takeposition".equals(upkeepOrder.getCheckno())) {
                llContent.setVisibility(View.GONE);
                return;
            }
            llContent.setVisibility(View.VISIBLE);

            String code = upkeepOrder.getTypecode();
            if (code != null) {
                tvTypeMajor.setVisibility(View.VISIBLE);
                // Any row with a type code gets a label, even when no major matches.
                String name = majorName(code);
                // When no major matches, the label reads the literal text "null" and the bean's
                // type name is left as it was.
                tvTypeMajor.setText(name == null ? "null" : name);
                if (name != null) {
                    // Written back into the bean, so whatever later reads the order's type name
                    // sees the major.
                    upkeepOrder.setTypename(name);
                }
            } else {
                tvTypeMajor.setVisibility(View.GONE);
            }

            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the row's position, not the order, so the receiver has to look the
                    // order up in the same list.
                    ManagedEventBus.getInstance().post(new OnEventClickContent(position));
                }
            });

            mTvOrder.setText(upkeepOrder.getCheckno());
            mTvType.setText(upkeepOrder.getCyctypename());
            mTvTime.setText(upkeepOrder.getBegindate());
            tvXiaJi.setText(upkeepOrder.getCompanyname());
            tvWeiBao.setText(upkeepOrder.getRepaircompanyname());

            // A plan flag of "1" shows the cancel icon and skips the flow and record flags.
            if ("1".equals(upkeepOrder.getPlanflag())) {
                mImgFlag.setBackgroundResource(R.drawable.eway_state_cancle);
            } else {
                // The flow flag picks an icon first; a record flag matching one of the codes below
                // replaces it.
                String flag = upkeepOrder.getFlowflag();
                int recordflag = upkeepOrder.getRecordflag();
                if ("0".equals(flag)) {
                    mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_12);
                } else if ("1".equals(flag)) {
                    mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_11);
                }
                if (recordflag == 2009) {
                    mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_6);
                } else if (recordflag == 2005) {
                    mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_2);
                } else if (recordflag == 2006) {
                    mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_3);
                } else if (recordflag == 2007) {
                    mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_4);
                } else if (recordflag == 2013) {
                    mImgFlag.setBackgroundResource(R.drawable.eway_state_icon_yiguqoi);
                }
            }
            // 投诉: the complaint screen for this maintenance order.
            tvComplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The complaint screen gets the order's id, its number and the kind "check".
                    Bundle tempBundle = new Bundle();
                    tempBundle.putString("id", upkeepOrder.getCheckid());
                    tempBundle.putString("number", upkeepOrder.getCheckno());
                    tempBundle.putString("type", "check");
                    CommonFragmentActivity.startCommonActivity(mContext, UserComplainFragment.class, true, tempBundle);
                }
            });
        }
    }

    /** The major of a type code: the first of "01".."09" it contains. */
    private static String majorName(String code) {
        // The two arrays are parallel, so codes[i] maps to names[i]. The codes are tried in order
        // and may appear anywhere in the code, so "1001" gives 冷链, because it contains "01".
        String[] codes = {"01", "02", "03", "04", "05", "06", "07", "08", "09"};
        String[] names = {"冷链", "电梯", "空调", "消防", "弱电", "电力", "厨房", "消杀", "工程"};
        for (int i = 0; i < codes.length; i++) {
            if (code.contains(codes[i])) {
                return names[i];
            }
        }
        // null when no code appears; setData then shows the text "null".
        return null;
    }
}
