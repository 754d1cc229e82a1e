/*
 * A card view for one inspection position: a title built from the position's name and counts,
 * above a grid of its projects. The constructor fills it at once through initView from the given
 * bean, task type and part id.
 */
package buiness.check.boxcheck.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.check.boxcheck.adapter.BoxCheckProjectDetailAdapter;
import buiness.check.boxcheck.bean.BoxPositionRBean;
import buiness.check.boxcheck.bean.BoxProjectRBean;
import buiness.check.widget.ECGridview;

import com.ewaycloudapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description：盒子巡检 巡检点位
 */
public class BoxCheckPositionView extends LinearLayout {
    public TextView mTvTitle;
    public ECGridview mGridView;
    private List<BoxProjectRBean> mList;
    private Activity mContext;
    private BoxCheckProjectDetailAdapter mBoxCheckProjectDetailAdapter;


    public BoxCheckPositionView(Activity context, BoxPositionRBean positionbean, String tasktype,
                                String partsid) {
        super(context);
        initView(context, positionbean, tasktype, partsid);
    }

    public void initView(Activity context, BoxPositionRBean positionbean, String tasktype, String partsid) {
        mContext = context;
        // Inflated with no parent; the layout parameters come from the addView call at the end.
        View view = LayoutInflater.from(context).inflate(
                R.layout.eway_widget_checkdeatil, null);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mGridView = (ECGridview) view.findViewById(R.id.GridView);

        // The title reads "name(localposccnt/ccnt)". For example, name A with counts 2 and 5 gives
        // "A(2/5)".
        mTvTitle.setText(positionbean.checkpositionname + "("
                + positionbean.localposccnt + "/" + positionbean.ccnt + ")");

        // The adapter gets a new list holding the position's projects, not the bean's own list
        // object.
        mList = new ArrayList<>();
        mList.addAll(positionbean.project);
        mBoxCheckProjectDetailAdapter = new BoxCheckProjectDetailAdapter(mContext, mList, tasktype, partsid);
        mGridView.setAdapter(mBoxCheckProjectDetailAdapter);

        // 选项加入卡片
        addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


}
