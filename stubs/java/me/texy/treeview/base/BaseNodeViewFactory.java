// Stand-in for me.texy.treeview's BaseNodeViewFactory: gives the row binder for a node's level.
package me.texy.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {

    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
