/*
 * Lets a tree view get the binder for a row from that row's view and its depth level.
 */
package buiness.someassist.treeview;

import android.view.View;

/**
 * 和TreeView同称
 * NodeViewFactory用来根据level来返回合适的viewBinder
 *
 */
public abstract class MyMeterAddOrEditBaseNodeViewFactory {
    public abstract MyMeterAddOrEditBaseNodeViewBinder getNodeViewBinder(View view, int level);
}
