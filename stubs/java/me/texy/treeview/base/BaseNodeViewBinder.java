// Stand-in for me.texy.treeview's BaseNodeViewBinder: the view holder of one tree row; names its row layout, fills the
// row for a node and is told when its node is expanded or collapsed.
package me.texy.treeview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {

    protected TreeView treeView;

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    public void setTreeView(TreeView treeView) {
        this.treeView = treeView;
    }

    public abstract int getLayoutId();

    public abstract void bindView(TreeNode treeNode);

    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }
}
