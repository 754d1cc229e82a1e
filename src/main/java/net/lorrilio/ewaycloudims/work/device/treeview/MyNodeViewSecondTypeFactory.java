/*
 * Picks a row binder from the tree's view type, which the comment below treats as node depth.
 * Depths 0 to 4 pass through unchanged, and every other value becomes 5.
 * DeviceSecondTypeNodeViewBinder gives 5 the same layout as 4, so all nodes below depth 4 look
 * alike. A new binder is created for each view passed in.
 */
package net.lorrilio.ewaycloudims.work.device.treeview;

import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

public class MyNodeViewSecondTypeFactory extends BaseNodeViewFactory {
    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int viewType) {

        BaseNodeViewBinder viewBinder;

        // viewType 这里就是当前节点的深度，也就是节点中的level字段，根节点为0，
        switch (viewType) {
            case 0:
                viewBinder = new DeviceSecondTypeNodeViewBinder(view, 0);
                break;
            case 1:
                viewBinder = new DeviceSecondTypeNodeViewBinder(view, 1);
                break;
            case 2:
                viewBinder = new DeviceSecondTypeNodeViewBinder(view, 2);
                break;
            case 3:
                viewBinder = new DeviceSecondTypeNodeViewBinder(view, 3);
                break;
            case 4:
                viewBinder = new DeviceSecondTypeNodeViewBinder(view, 4);
                break;
            // Cases 5 through 9 and default all pass 5; for example depth 7 gets the same binder
            // setup as depth 5.
            case 5:
                viewBinder = new DeviceSecondTypeNodeViewBinder(view, 5);
                break;
            case 6:
                viewBinder = new DeviceSecondTypeNodeViewBinder(view, 5);
                break;
            case 7:
                viewBinder = new DeviceSecondTypeNodeViewBinder(view, 5);
                break;
            case 8:
                viewBinder = new DeviceSecondTypeNodeViewBinder(view, 5);
                break;
            case 9:
                viewBinder = new DeviceSecondTypeNodeViewBinder(view, 5);
                break;
            default:
                // Also covers depths of 10 or more and any value not matched above.
                viewBinder = new DeviceSecondTypeNodeViewBinder(view, 5);
                break;
        }

        return viewBinder;
    }
}
