/*
 * Binds one row of the device sub-type tree. The factory passes the node depth as position, and
 * getLayoutId uses it to choose the row layout. bindView shows an arrow only on nodes with
 * children, rotated to match their expansion, and hides the checkbox on top-level rows. It shows
 * the node's text, hides the three value fields and sets their colour. Clicking the checkbox posts
 * ImsChoseSecondTypeEvent carrying the row's NodesBean on ManagedEventBus, and
 * ImsSecondTypeFragment answers it. onNodeToggled animates the arrow.
 */
package net.lorrilio.ewaycloudims.work.device.treeview;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.device.bean.ImsChoseSecondTypeEvent;
import net.lorrilio.ewaycloudims.work.device.bean.ImsSecondTypeListBean;

public class DeviceSecondTypeNodeViewBinder extends CheckableNodeViewBinder {

    TextView node_name_view, node_middle_value, tvLeftValue, tvTotalValue;
    RelativeLayout reContent;
    ImageView imageView;
    CheckBox checkBox;
    /**
     * Depth index from MyNodeViewSecondTypeFactory (0 to 5), not an adapter position.
     */
    int position;

    public DeviceSecondTypeNodeViewBinder(View itemView, int position) {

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
        return R.id.checkBox;
    }

    @Override
    public int getLayoutId() {
        int layoutid ;
        // Depths 0 to 3 each have their own layout; 4, and the 5 the factory sends for deeper
        // nodes, share the five-level layout.
        switch (position) {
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
                break;
        }
        return layoutid;
    }

    @Override
    public void bindView(final TreeNode treeNode) {
        // INVISIBLE rather than GONE keeps the arrow's space, so leaf text lines up with parent
        // text at the same level.
        if(treeNode.getChildren() != null && treeNode.getChildren().size() > 0){
            imageView.setVisibility(View.VISIBLE);
            // Sets the rotation directly on bind, matching the end angles of onNodeToggled, so a
            // reused row shows the correct arrow angle for its node.
            imageView.setRotation(treeNode.isExpanded() ? 90 : 0);
        }else{
            imageView.setVisibility(View.INVISIBLE);
        }

        // The cast requires every node's value to be a NodesBean, as buildTree creates them.
        final ImsSecondTypeListBean.NodesBean tempObjectToPostNode = (ImsSecondTypeListBean.NodesBean) treeNode.getValue();
        String tempToShaw = tempObjectToPostNode.getText();
        tempObjectToPostNode.getId();
        // Top-level rows cannot be chosen; deeper rows show a checkbox.
        if (position == 0) {
            checkBox.setVisibility(View.GONE);
        }else{
            checkBox.setVisibility(View.VISIBLE);
        }

        node_name_view.setText(tempToShaw);
        node_middle_value.setVisibility(View.GONE);
        tvLeftValue.setVisibility(View.GONE);
        tvTotalValue.setVisibility(View.GONE);
        node_name_view.setTextColor(Color.parseColor("#333333"));
        node_middle_value.setTextColor(Color.parseColor("#333333"));
        tvLeftValue.setTextColor(Color.parseColor("#333333"));
        tvTotalValue.setTextColor(Color.parseColor("#333333"));

        // The listener is reset on each bind so it carries the bean of the node currently shown in
        // this row.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogCatUtil.ewayLog("发送消息:" + tempObjectToPostNode);
                ManagedEventBus.getInstance().post(new ImsChoseSecondTypeEvent(tempObjectToPostNode));
            }
        });

    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        // Turns to 90 degrees when opening and back to 0 when closing, over 200 ms.
        if (expand) {
            imageView.animate().rotation(90).setDuration(200).start();
        } else{
            imageView.animate().rotation(0).setDuration(200).start();
        }
    }
}
