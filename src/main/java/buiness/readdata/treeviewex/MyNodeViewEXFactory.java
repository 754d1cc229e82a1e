/*
 * Makes a new NodeViewEXBinder for each tree row view and passes the row's level on. The factory
 * keeps no state.
 */
package buiness.readdata.treeviewex;

import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Gives the rows of the meter exception tree their binder; the binder picks its layout by level.
 */
public class MyNodeViewEXFactory extends BaseNodeViewFactory {

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        return new NodeViewEXBinder(view, level);
    }
}
