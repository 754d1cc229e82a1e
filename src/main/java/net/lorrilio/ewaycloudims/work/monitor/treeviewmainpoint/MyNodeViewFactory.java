/*
 * Picks a binder by tree depth: FirstLevelNodeViewBinder for the root level 0, and
 * SecondLevelNodeViewBinder for level 1 and every deeper or other level, so all rows below the
 * root share the second-level binder.
 */
package net.lorrilio.ewaycloudims.work.monitor.treeviewmainpoint;

import android.view.View;

import buiness.someassist.treeview.FirstLevelNodeViewBinder;
import buiness.readdata.treeview.SecondLevelNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

public class MyNodeViewFactory extends BaseNodeViewFactory {
    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        switch (level) {
            case 0:
                return new FirstLevelNodeViewBinder(view);
            case 1:
                return new SecondLevelNodeViewBinder(view);
            default:
                return new SecondLevelNodeViewBinder(view);
        }
    }
}
