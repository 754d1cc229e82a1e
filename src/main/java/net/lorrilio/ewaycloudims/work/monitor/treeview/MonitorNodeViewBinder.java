/*
 * Binds one row of a checkable tree to a company-monitoring node. MyNodeViewMonitorFactory creates
 * it with the node's depth, getLayoutId picks a row layout from that depth, and bindView fills the
 * row from the node's NodeDataBean. The arrow is turned to 90 degrees when expanded and 0 when
 * collapsed, both when bound and when animated on toggle. The value columns depend on the bean's
 * source string, and a tap on the row posts an event on ManagedEventBus.
 */
package net.lorrilio.ewaycloudims.work.monitor.treeview;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.forconvert.LogCatUtil;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitrCompanyTreeBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsNotCompanyIdEvent;

public class MonitorNodeViewBinder extends CheckableNodeViewBinder {
    /**
     * Depth passed in by the factory, which caps it at 5; only getLayoutId reads it.
     */
    int position;
    TextView node_name_view;
    TextView node_middle_value;
    TextView tvLeftValue;
    TextView tvTotalValue;
    RelativeLayout reContent;
    ImageView imageView;
    CheckBox checkBox;

    /**
     * Looks up the row's views once so bindView can reuse them; findViewById returns null for an
     * id missing from itemView, which would make bindView fail.
     */
    public MonitorNodeViewBinder(View itemView, int position) {
        super(itemView);
        this.node_name_view = (TextView) itemView.findViewById(R.id.node_name_view);
        this.node_middle_value = (TextView) itemView.findViewById(R.id.node_middle_value);
        this.tvLeftValue = (TextView) itemView.findViewById(R.id.tvLeftValue);
        this.tvTotalValue = (TextView) itemView.findViewById(R.id.tvTotalValue);
        this.reContent = (RelativeLayout) itemView.findViewById(R.id.reContent);
        this.imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        this.position = position;

    }

    @Override
    public int getCheckableViewId() {
        // The checkbox is still reported as the checkable view, although bindView hides it on
        // every bind.
        return R.id.checkBox;
    }

    @Override
    public int getLayoutId() {
        int layoutid = R.layout.monitor_item_five_level;
        int nodeLevel = position;
        // Depths 0 to 3 get their own layouts; 4, 5 and any other value use the five-level layout,
        // e.g. the factory passes 5 for depth 7, which falls to default.
        switch (nodeLevel) {
            case 0:
                layoutid = R.layout.monitor_item_first_level;
                break;
            case 1:
                layoutid = R.layout.monitor_item_second_level;
                break;
            case 2:
                layoutid = R.layout.monitor_item_third_level;
                break;
            case 3:
                layoutid = R.layout.monitor_item_four_level;
                break;
            case 4:
                layoutid = R.layout.monitor_item_five_level;
                break;
            default:
                layoutid = R.layout.monitor_item_five_level;
        }
        return layoutid;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        //1、设置链头图片
        if (treeNode.getChildren() != null && treeNode.getChildren().size() > 0) {//child
            // Only nodes with children show the arrow, and its angle matches the node's current
            // expanded state.
            imageView.setVisibility(View.VISIBLE);
            int rotateDegree = treeNode.isExpanded() ? 90 : 0;
            imageView.setRotation(rotateDegree);
        } else {//没有child,使其不可见，只占位
            imageView.setVisibility(View.INVISIBLE);//设置后才会占位
        }
        //2.设置名称
        final ImsMonitrCompanyTreeBean.NodeDataBean tempObjectToPostNode = (ImsMonitrCompanyTreeBean.NodeDataBean) treeNode.getValue();
        String tempComefrom = tempObjectToPostNode.getmComefrom();
        String tempToShaw = tempObjectToPostNode.getText();
        final String tempUnitId = tempObjectToPostNode.getId();
        String tempcompanyCount = tempObjectToPostNode.getParams().getCompanyCount() + "";
        String tempLeftvalue = tempObjectToPostNode.getParams().getSmallValue() + "";
        String tempTotalValue = tempObjectToPostNode.getParams().getLargeValue() + "";
        final String tempType = tempObjectToPostNode.getType();
        // Counted from the bean's own node list, not from treeNode, and 0 when that list is null.
        int nodechildes = 0;
        if (tempObjectToPostNode.getNodes() != null) {
            nodechildes = tempObjectToPostNode.getNodes().size();
        }
        checkBox.setVisibility(View.GONE);

        node_name_view.setText(tempToShaw);

        // For these sources the value pair reads like 3 then /10 for smallValue 3 and largeValue
        // 10.
        if ("monitor".equals(tempComefrom) || "WeixinShare".equals(tempComefrom)) {
            //有child数量为个 ,否则数量为“”
            if (nodechildes == 0) {
                node_middle_value.setText("");
            } else {
                node_middle_value.setText(tempcompanyCount);
            }
            tvLeftValue.setText(tempLeftvalue);
            // A small value other than exactly "0" paints the name red, e.g. "3".
            if (!"0".equals(tempLeftvalue)) {
                node_name_view.setTextColor(Color.RED);
            } else {
                node_name_view.setTextColor(Color.parseColor("#333333"));
            }
            tvTotalValue.setText("/" + tempTotalValue);
        } else if ("energy".equals(tempComefrom)) {
            // A parent shows its child count and small value; a leaf shows its small value in the
            // middle and large value on the right.
            if (nodechildes > 0) {
                node_middle_value.setText(nodechildes + "");
                tvTotalValue.setText(tempLeftvalue + "");
            } else {
                node_middle_value.setText(tempLeftvalue);
                tvTotalValue.setText(tempTotalValue + "");
            }
            node_name_view.setTextColor(Color.parseColor("#333333"));

        } else if ("quickreport".equals(tempComefrom)) {
            // Quick-report rows hide all three value columns and keep only the name.
            node_middle_value.setVisibility(View.GONE);
            tvLeftValue.setVisibility(View.GONE);
            tvTotalValue.setVisibility(View.GONE);
            node_name_view.setTextColor(Color.parseColor("#333333"));
        }
        node_middle_value.setTextColor(Color.parseColor("#333333"));
        tvLeftValue.setTextColor(Color.parseColor("#333333"));
        tvTotalValue.setTextColor(Color.parseColor("#333333"));
        ////3、监听
        reContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a type "1" node with no bean children posts the bean itself; every other
                // node posts ImsNotCompanyIdEvent. Appending "" turns a null type into "null",
                // which never equals "1".
                if ("1".equals(tempType + "")
                        && (tempObjectToPostNode.getNodes() == null || tempObjectToPostNode.getNodes().size() == 0)) {//单位
                    LogCatUtil.ewayLog("ChoseCompanyExTreeFragment中跳转--单位tempUnitId:" + tempUnitId);
                    ManagedEventBus.getInstance().post(tempObjectToPostNode);
                } else {//非单位
                    LogCatUtil.ewayLog("非单位不跳转tempUnitId:" + tempUnitId);
                    ManagedEventBus.getInstance().post(new ImsNotCompanyIdEvent());
                }
            }
        });

    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            // Same end angles as bindView, reached over 200 ms.
            this.imageView.animate().rotation(90).setDuration(200).start();
        } else {
            this.imageView.animate().rotation(0).setDuration(200).start();
        }
    }

}
