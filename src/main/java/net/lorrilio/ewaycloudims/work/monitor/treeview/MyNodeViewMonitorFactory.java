/*
 * Chooses the row binder for each tree depth. Depths 0 to 4 pass their own depth to
 * MonitorNodeViewBinder, while depth 5 and beyond, and any other value, pass 5, which its
 * getLayoutId maps to the five-level layout.
 */
package net.lorrilio.ewaycloudims.work.monitor.treeview;

import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

public class MyNodeViewMonitorFactory extends BaseNodeViewFactory {
    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        // Cases 5 to 9 return the same binder as default, so a tree of any depth gets a row.
        switch (level) {
            case 0:
                return new MonitorNodeViewBinder(view,0);
            case 1:
                return new MonitorNodeViewBinder(view,1);
            case 2:
                return new MonitorNodeViewBinder(view,2);
            case 3:
                return new MonitorNodeViewBinder(view,3);
            case 4:
                return new MonitorNodeViewBinder(view,4);
            case 5:
                return new MonitorNodeViewBinder(view,5);
            case 6:
                return new MonitorNodeViewBinder(view,5);
            case 7:
                return new MonitorNodeViewBinder(view,5);
            case 8:
                return new MonitorNodeViewBinder(view,5);
            case 9:
                return new MonitorNodeViewBinder(view,5);
            default:
                return new MonitorNodeViewBinder(view,5);
        }
    }
}
