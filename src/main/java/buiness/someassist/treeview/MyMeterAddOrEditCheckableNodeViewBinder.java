/*
 * Base for tree-row binders whose row has a checkable view, identified by getCheckableViewId;
 * selection changes are ignored unless a subclass overrides onNodeSelectedChanged.
 */
package buiness.someassist.treeview;

import android.view.View;

import me.texy.treeview.TreeNode;

/**
 *
 * 可以选择的
 */
public abstract class MyMeterAddOrEditCheckableNodeViewBinder extends MyMeterAddOrEditBaseNodeViewBinder {

    public MyMeterAddOrEditCheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getCheckableViewId();

    public void onNodeSelectedChanged(TreeNode treeNode,boolean isSeleted){
        
    }
}
