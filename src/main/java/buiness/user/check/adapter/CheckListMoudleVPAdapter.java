/*
 * Builds a two-page strip of filter buttons for a check list. Each page inflates the same layout
 * with seven count buttons and seven captions, and shows one of two rows: ll1 on page 0 and ll2 on
 * page 1. Counts and the current selection are read from AllCommonSpUtil's check-list filter
 * storage. Tapping a button saves its code under "moudle", posts an OnEventCheckRefresh on
 * ManagedEventBus, and restyles that page's buttons so only the tapped one looks pressed. When a
 * page is built, the saved "moudle" code picks which button starts highlighted, so storage is the
 * only state the two pages share.
 */
package buiness.user.check.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.check.model.callback.OnEventCheckRefresh;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import common.util.AllCommonSpUtil;

import core.forconvert.LogCatUtil;

/**
 * Each page is keyed by its root view, which instantiateItem returns and destroyItem removes, so
 * the adapter keeps no per-page fields.
 */
public class CheckListMoudleVPAdapter extends PagerAdapter {
    /**
     * Used for inflation and for every read and write of the filter storage, including inside
     * click listeners that run long after instantiateItem has returned.
     */
    private Context context;
    public CheckListMoudleVPAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        // Fixed at two pages. instantiateItem treats 0 as the first page and any other position as
        // the second.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // to match a view to its key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Both pages are built again on notifyDataSetChanged, so a list row that keeps this pager
        // shows the counts and the selection as saved now, on both pages.
        return POSITION_NONE;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // No parent is passed, so the root's layout attributes are not resolved against the
        // container. The view is attached later by the explicit addView, which has to stay paired
        // with removeView in destroyItem.
        View view = LayoutInflater.from(context).inflate(R.layout.eway_check_top_module, null);
        // All seven buttons are looked up on both pages. The click handlers and the final
        // highlight step restyle the whole set, even on a page that fills in only some of them.
        Button tvOneMsgValue = view.findViewById(R.id.tvOneMsgValue);
        Button tvTwoMsgValue = view.findViewById(R.id.tvTwoMsgValue);
        Button tvThreeMsgValue = view.findViewById(R.id.tvThreeMsgValue);
        Button tvFourMsgValue = view.findViewById(R.id.tvFourMsgValue);
        Button tvFiveMsgValue = view.findViewById(R.id.tvFiveMsgValue);
        Button tvSixMsgValue = view.findViewById(R.id.tvSixMsgValue);
        Button tvSevenMsgValue = view.findViewById(R.id.tvSevenMsgValue);

        TextView tvOneMsg = view.findViewById(R.id.tvOneMsg);
        TextView tvTwoMsg = view.findViewById(R.id.tvTwoMsg);
        TextView tvThreeMsg = view.findViewById(R.id.tvThreeMsg);
        TextView tvFourMsg = view.findViewById(R.id.tvFourMsg);
        TextView tvFiveMsg = view.findViewById(R.id.tvFiveMsg);
        TextView tvSixMsg = view.findViewById(R.id.tvSixMsg);
        TextView tvSevenMsg = view.findViewById(R.id.tvSevenMsg);

        // The captions are fixed text and are set the same way whatever the position, so they do
        // not depend on the stored counts.
        tvOneMsg.setText("待保养");
        tvTwoMsg.setText("保养中");
        tvThreeMsg.setText("待确认");
        tvFourMsg.setText("已过期");
        tvFiveMsg.setText("已保养");
        tvSixMsg.setText("已取消");
        tvSevenMsg.setText("全部");

        LinearLayout ll1 = view.findViewById(R.id.ll1);
        LinearLayout ll2 = view.findViewById(R.id.ll2);
        // On page 0 only buttons one to four get a count and a listener. Buttons five to seven
        // keep the layout's own text and do nothing when tapped on this page.
        if(position == 0){
            // Logs the stored value behind the fourth button before it is shown, which helps trace
            // what the storage held when the page was built.
            LogCatUtil.ewayLog("已过期的值："+AllCommonSpUtil.getCheckListFilterInfo(context,"ygqcount"));

            // Each stored value goes straight to setText with no parsing, so the button shows
            // whatever string the storage returns under that key.
            tvOneMsgValue.setText(AllCommonSpUtil.getCheckListFilterInfo(context,"dbycount"));
            tvTwoMsgValue.setText(AllCommonSpUtil.getCheckListFilterInfo(context,"byzcount"));
            tvThreeMsgValue.setText(AllCommonSpUtil.getCheckListFilterInfo(context,"dqrcount"));
            tvFourMsgValue.setText(AllCommonSpUtil.getCheckListFilterInfo(context,"ygqcount"));
            // Every listener follows the same order: save the code, post the refresh event, then
            // restyle. Saving comes first so anything that reacts to the event by reading "moudle"
            // sees the new choice.
            tvOneMsgValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first button stores code "1", which the highlight step at the end of
                    // instantiateItem maps back to this same button.
                    AllCommonSpUtil.saveCheckListFilterInfo(context,"moudle","1");
                    ManagedEventBus.getInstance().post(new OnEventCheckRefresh());

                    // The tapped button gets the pressed drawable and white text, and the other
                    // six get the plain drawable and #398DEE text. Only buttons inside this page's
                    // view change, so the other page keeps its old highlight until it is rebuilt.
                    tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                    tvOneMsgValue.setTextColor(Color.parseColor("#FFFFFF"));

                    tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvTwoMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvThreeMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvFourMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvFiveMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvSixMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvSevenMsgValue.setTextColor(Color.parseColor("#398DEE"));
                }
            });
            // The second button stores code "2". Apart from the code and which button is pressed,
            // this listener matches the first one.
            tvTwoMsgValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllCommonSpUtil.saveCheckListFilterInfo(context,"moudle","2");
                    ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
                    tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                    tvTwoMsgValue.setTextColor(Color.parseColor("#FFFFFF"));

                    tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvOneMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvThreeMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvFourMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvFiveMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvSixMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvSevenMsgValue.setTextColor(Color.parseColor("#398DEE"));
                }
            });
            // The codes do not follow button order. Buttons one to seven save "1", "2", "5", "6",
            // "3", "4" and "0", so tapping this third button stores "5". Any new button needs a
            // code that is unused and is also added to the highlight chain below.
            tvThreeMsgValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllCommonSpUtil.saveCheckListFilterInfo(context,"moudle","5");
                    ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
                    tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                    tvThreeMsgValue.setTextColor(Color.parseColor("#FFFFFF"));

                    tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvOneMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvTwoMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvFourMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvFiveMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvSixMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvSevenMsgValue.setTextColor(Color.parseColor("#398DEE"));
                }
            });
            // The fourth button stores "6". On a later rebuild, a saved "6" highlights
            // tvFourMsgValue again.
            tvFourMsgValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllCommonSpUtil.saveCheckListFilterInfo(context,"moudle","6");
                    ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
                    tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                    tvFourMsgValue.setTextColor(Color.parseColor("#FFFFFF"));

                    tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvOneMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvTwoMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvThreeMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvFiveMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvSixMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvSevenMsgValue.setTextColor(Color.parseColor("#398DEE"));
                }
            });
            // Page 0 shows the first row and removes the second from layout, so the second row's
            // buttons take no space on this page.
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
        }else{
            // Page 1 fills only buttons five to seven. Buttons one to four keep the layout's text
            // and have no listener here.
            tvFiveMsgValue.setText(AllCommonSpUtil.getCheckListFilterInfo(context,"ybycount"));
            tvSixMsgValue.setText(AllCommonSpUtil.getCheckListFilterInfo(context,"cancel"));
            tvSevenMsgValue.setText(AllCommonSpUtil.getCheckListFilterInfo(context,"allcount"));

            // The fifth button stores "3", the same code the highlight chain checks to restyle
            // tvFiveMsgValue.
            tvFiveMsgValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllCommonSpUtil.saveCheckListFilterInfo(context,"moudle","3");
                    ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
                    tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                    tvFiveMsgValue.setTextColor(Color.parseColor("#FFFFFF"));

                    tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvOneMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvTwoMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvThreeMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvFourMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvSixMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvSevenMsgValue.setTextColor(Color.parseColor("#398DEE"));
                }
            });
            // The sixth button stores "4". Its listener resets the other six buttons on this page,
            // in the same way as the listeners on page 0.
            tvSixMsgValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllCommonSpUtil.saveCheckListFilterInfo(context,"moudle","4");
                    ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
                    tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                    tvSixMsgValue.setTextColor(Color.parseColor("#FFFFFF"));

                    tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvOneMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvTwoMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvThreeMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvFourMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvFiveMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvSevenMsgValue.setTextColor(Color.parseColor("#398DEE"));
                }
            });
            // The seventh button stores "0", the last code in the highlight chain.
            tvSevenMsgValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllCommonSpUtil.saveCheckListFilterInfo(context,"moudle","0");
                    ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
                    tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                    tvSevenMsgValue.setTextColor(Color.parseColor("#FFFFFF"));

                    tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvOneMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvTwoMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvThreeMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvFourMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvFiveMsgValue.setTextColor(Color.parseColor("#398DEE"));
                    tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                    tvSixMsgValue.setTextColor(Color.parseColor("#398DEE"));
                }
            });

            // The mirror of page 0: the second row is shown and the first is removed from layout.
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
        }

        // A fixed log marker showing that page building has reached the highlight step.
        core.forconvert.LogCatUtil.ewayLog("==================3=================");
        // highlight the filter that was selected last
        String moudletemp = AllCommonSpUtil.getCheckListFilterInfo(context,"moudle");
        // The code is compared as "x".equals(...), so a null, empty or unknown value matches no
        // branch and leaves every button in its layout style. At most one branch runs, and none
        // checks the page. On page 0, a saved "3" still styles tvFiveMsgValue, a button this page
        // gave no text or listener.
        if("1".equals(moudletemp)){
            tvOneMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
            tvOneMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
        }else if("2".equals(moudletemp)){
            tvTwoMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
            tvTwoMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
        }else if("5".equals(moudletemp)){
            tvThreeMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
            tvThreeMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
        }else if("6".equals(moudletemp)){
            tvFourMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
            tvFourMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
        }else if("3".equals(moudletemp)){
            tvFiveMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
            tvFiveMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
        }else if("4".equals(moudletemp)){
            tvSixMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
            tvSixMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
        }else if("0".equals(moudletemp)){
            tvSevenMsgValue.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
            tvSevenMsgValue.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The view must be added here before it is returned. ViewPager only uses the returned key
        // and does not attach the view itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is always the root view created in instantiateItem, so the cast holds and the
        // same view that addView attached is the one removed.
        container.removeView((View) object);
    }
}
