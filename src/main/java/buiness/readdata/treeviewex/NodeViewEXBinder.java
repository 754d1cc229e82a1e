/*
 * Binds the rows of the unit tree that ChoseCompanyExTreeFragment builds. The position given at
 * construction picks one of six layouts, one per level. Each node's value is an ObjectToPostNode
 * whose name, exception count and total count fill the row. Tapping the name posts that node
 * object on ManagedEventBus, but only when its type is "1".
 */
package buiness.readdata.treeviewex;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.readdata.fragment.ChoseCompanyExTreeFragment;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

/**
 * 单位树节点，显示异常数/总数，布局随层级变化
 */
public class NodeViewEXBinder extends CheckableNodeViewBinder {

    TextView textView;
    ImageView imageView;
    TextView tvExceptionValue, tvTotalValue;
    CheckBox checkBox;

    /**
     * Set once in the constructor and read by getLayoutId, so each binder instance always inflates
     * the same layout.
     */
    int position;
    public NodeViewEXBinder(View itemView,int position) {
        super(itemView);

        textView = (TextView) itemView.findViewById(R.id.node_name_view);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);

        tvExceptionValue = (TextView) itemView.findViewById(net.lorrilio.ewaycloudims.R.id.tvExceptionValue);
        tvTotalValue = (TextView) itemView.findViewById(net.lorrilio.ewaycloudims.R.id.tvTotalValue);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);

        this.position=position;
    }

    @Override
    public int getCheckableViewId() {
        return R.id.checkBox;
    }

    @Override
    public int getLayoutId() {
        int layoutid;
        // Positions 0 to 5 map one-to-one, so 2 gives item_third_level_ex. Any other value,
        // negative or above 5, falls to the default and reuses the sixth layout.
        switch (position) {
            case 0:
                layoutid = net.lorrilio.ewaycloudims.R.layout.item_first_level_ex;
                break;
            case 1:
                layoutid = net.lorrilio.ewaycloudims.R.layout.item_second_level_ex;
                break;
            case 2:
                layoutid = net.lorrilio.ewaycloudims.R.layout.item_third_level_ex;
                break;
            case 3:
                layoutid = net.lorrilio.ewaycloudims.R.layout.item_four_level_ex;
                break;
            case 4:
                layoutid = net.lorrilio.ewaycloudims.R.layout.item_five_level_ex;
                break;
            case 5:
                layoutid = net.lorrilio.ewaycloudims.R.layout.item_six_level_ex;
                break;
            default:
                layoutid = net.lorrilio.ewaycloudims.R.layout.item_six_level_ex;
                break;
        }
        return layoutid;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        if (treeNode.getChildren() != null && treeNode.getChildren().size() > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setRotation(treeNode.isExpanded() ? 90 : 0);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        // The cast requires every node in this tree to hold an ObjectToPostNode; any other value
        // type throws ClassCastException.
        final ChoseCompanyExTreeFragment.ObjectToPostNode tempObjectToPostNode = (ChoseCompanyExTreeFragment.ObjectToPostNode) treeNode.getValue();
        String tempToShaw = tempObjectToPostNode.getmText();
        final String tempUnitId = tempObjectToPostNode.getId();
        String tempExceptionvalue = tempObjectToPostNode.getExcount();
        String tempTotalValue = tempObjectToPostNode.getTotalcount();
        final String tempType = tempObjectToPostNode.getType();


        tempObjectToPostNode.getMeterType();
        tempObjectToPostNode.getFeeTypeCode();
        tempObjectToPostNode.getMonth();
        tempObjectToPostNode.getBeginNumber();
        tempObjectToPostNode.getEndNumber();

        checkBox.setVisibility(View.GONE);
        // For example, excount "3" and totalcount "10" show as "3" and "/10".
        tvExceptionValue.setText(tempExceptionvalue);
        tvTotalValue.setText("/" + tempTotalValue);

        // Both counts must be "-2" to blank the figures; if only one is, both are shown, such as
        // "-2" and "/5".
        if("-2".equals(tempExceptionvalue)&&"-2".equals(tempTotalValue)) {
            tvExceptionValue.setText("");
            tvTotalValue.setText("");
        }


        // The listener is on the name text only, not the whole row, and it is replaced on each
        // bind.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(tempType)) {
                    LogCatUtil.ewayLog("ChoseCompanyExTreeFragment中跳转--单位tempUnitId" + tempUnitId);
                    LogCatUtil.ewayLog("只有单位可以跳转非单位不可以跳转---");
                    // The node object itself is posted, so subscribers get all of its fields,
                    // including the meter, fee, month and number values.
                    ManagedEventBus.getInstance().post(tempObjectToPostNode);
                } else {
                    LogCatUtil.ewayLog("非单位不跳转tempUnitId:" + tempUnitId);
                }
            }
        });

        textView.setText(tempToShaw);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            // The 200 ms animations end at the same 90 and 0 degree angles that bindView sets
            // without animation.
            imageView.animate().rotation(90).setDuration(200).start();
        } else {
            imageView.animate().rotation(0).setDuration(200).start();

        }
    }
}
