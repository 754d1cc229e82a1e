/*
 * Binds one tree-view row: it hides the checkbox, shows the arrow only for nodes with children,
 * and shows the part of the node value before "eway" as the label. Tapping the row posts an
 * ImsChangeMainPointEvent on ManagedEventBus that carries the part after "eway". onNodeToggled
 * animates the arrow to the same angles that bindView sets directly.
 */
package buiness.readdata.treeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.readdata.bean.ImsChangeMainPointEvent;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class SecondLevelNodeViewBinder extends CheckableNodeViewBinder {

    TextView textView;
    ImageView imageView;
    View checkboxview;
    /**
     * Kept so that bindView can attach the click listener to the whole row.
     */
    View view;

    public SecondLevelNodeViewBinder(View itemView) {
        super(itemView);

        textView = (TextView) itemView.findViewById(R.id.node_name_view);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
        checkboxview = itemView.findViewById(R.id.checkBox);
        view = itemView;
    }

    @Override
    public int getCheckableViewId() {
        return R.id.checkBox;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_second_level;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        if (treeNode.getChildren() != null && treeNode.getChildren().size() > 0) {
            imageView.setVisibility(View.VISIBLE);
            // The angle is set directly, not animated, so a reused row shows the node's current
            // state at once.
            imageView.setRotation(treeNode.isExpanded() ? 90 : 0);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        // The checkbox stays hidden even though getCheckableViewId names it.
        checkboxview.setVisibility(View.GONE);


        // 节点值格式为 "名称eway标识"
        final String[] teempvalues = treeNode.getValue().toString().split("eway");
        // For example, "A楼eway42" splits into ["A楼", "42"]: the label is A楼 and the event carries
        // "42". A value without "eway" gives a one-element array, and the tap then throws
        // ArrayIndexOutOfBoundsException.
        textView.setText(teempvalues[0]);
        // The listener is replaced on every bind, so a tap always uses the teempvalues of the node
        // bound last.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogCatUtil.ewayLog("-77777--" + teempvalues[1]);
                ManagedEventBus.getInstance().post(new ImsChangeMainPointEvent(teempvalues[1]));
            }
        });


    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            imageView.animate().rotation(90).setDuration(200).start();
        } else {
            imageView.animate().rotation(0).setDuration(200).start();

        }
    }
}
