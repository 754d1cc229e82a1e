/*
 * The constructor looks up the name, arrow and check box once per row view. The tree view gets the
 * layout and check box id from the getters. It calls bindView whenever the row shows a node, and
 * onNodeToggled on expand or collapse.
 */
package buiness.someassist.treeview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ewaycloudapp.R;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

/**
 * Row of a company/region tree node at level 6 (MyNodeViewFactory), indented one step more than
 * the level above. The node value is "name" + "eway" + id; the name is shown, the arrow shows
 * for nodes with children and turns with their expanded state, and the check box selects the node.
 */
public class SevenLevelNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView;
    ImageView imageView;
    CheckBox checkBox;

    public SevenLevelNodeViewBinder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.node_name_view);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.checkBox;
    }

    @Override
    public int getLayoutId() {
        return R.layout.eway_someassist_tree_level7;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        // Rows are recycled, so the leaf branch must hide an arrow left from a previous node.
        // INVISIBLE keeps the arrow's space.
        if (treeNode.getChildren() != null && treeNode.getChildren().size() > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setRotation(treeNode.isExpanded() ? 90 : 0);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        // Set on every bind, since a reused row keeps the previous node's check state otherwise.
        checkBox.setChecked(treeNode.isSelected());
        // Keeps the text before the first "eway": "Room 5eway88" shows "Room 5", and with no
        // marker the whole value shows.
        textView.setText(treeNode.getValue().toString().split("eway")[0]);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        // Animates over 200 ms to the angle that bindView applies directly.
        imageView.animate().rotation(expand ? 90 : 0).setDuration(200).start();
    }
}
