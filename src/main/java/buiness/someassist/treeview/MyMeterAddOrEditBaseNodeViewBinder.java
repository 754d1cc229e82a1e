/*
 * Declares no members of its own, so a subclass binds rows just as a direct BaseNodeViewBinder
 * subclass would. The constructor only passes the row view on.
 */
package buiness.someassist.treeview;

import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;

/**
 * Base of the tree row binders given by MyMeterAddOrEditBaseNodeViewFactory: the row layout, how
 * a node fills the row and the reaction to expanding or collapsing, as in the tree view's own
 * BaseNodeViewBinder, so the tree view can show these rows.
 */
public abstract class MyMeterAddOrEditBaseNodeViewBinder extends BaseNodeViewBinder {

    public MyMeterAddOrEditBaseNodeViewBinder(View itemView) {
        super(itemView);
    }
}
