/*
 * Picks a row binder for the tree view by node depth, so that each level from 0 to 9 gets its own
 * binder class.
 */
package buiness.someassist.treeview;

import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * 和TreeView同称
 * NodeViewFactory用来根据level来返回合适的viewBinder
 *
 */
public class MyNodeViewFactory extends BaseNodeViewFactory {

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        switch (level) {
            case 0:
                return new FirstLevelNodeViewBinder(view);
            case 1:
                return new SecondLevelNodeViewBinder(view);
            case 2:
                return new ThirdLevelNodeViewBinder(view);
            case 3:
                return new FourLevelNodeViewBinder(view);
            case 4:
                return new  FiveLevelNodeViewBinder(view);
            case 5:
                return new  SixLevelNodeViewBinder(view);
            case 6:
                return new  SevenLevelNodeViewBinder(view);
            case 7:
                return new  EightLevelNodeViewBinder(view);
            case 8:
                return new  NineLevelNodeViewBinder(view);
            case 9:
                return new  TenLevelNodeViewBinder(view);
            // A level above 9, or a negative level, falls back to the level-9 binder, so a node at
            // level 12 is bound the same way as one at level 9.
            default:
                return new TenLevelNodeViewBinder(view);
        }
    }

}
