// Stand-in for me.texy.treeview's CheckableNodeViewBinder: a row binder with a checkable view (its id from
// getCheckableViewId) that selects or deselects the row's node; told when the node's selection changes.
package me.texy.treeview.base;

import android.view.View;

import me.texy.treeview.TreeNode;

public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getCheckableViewId();

    public void onNodeSelectedChanged(TreeNode treeNode, boolean selected) {
    }
}
