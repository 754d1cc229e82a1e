/*
 * Holds the item list and the selected index for a list of text rows. refreshData swaps both and
 * notifies the list, and getView turns each item into a padded TextView showing its String.valueOf
 * text, tinting the row whose position equals the selected index. The class declares no abstract
 * method; subclasses only fix the element type.
 */
package buiness.system.widget.spiner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a drop-down (SpinerPopWindow): one line of text per item, the selected one
 * highlighted.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

    /**
     * Called with the position of the tapped row.
     */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    private final Context mContext;
    private List<T> mObjects = new ArrayList<T>();
    private int mSelectItem = 0;

    public AbstractSpinerAdapter(Context context) {
        mContext = context;
    }

    public void refreshData(List<T> objects, int selIndex) {
        // A null list becomes empty, so getCount returns 0. A non-null list is kept by reference,
        // so later changes to it show after the next notify.
        mObjects = objects == null ? new ArrayList<T>() : objects;
        // A negative index becomes 0; an index past the end highlights no row.
        mSelectItem = selIndex < 0 ? 0 : selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int pos) {
        return mObjects.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        TextView tv;
        // Only a recycled TextView is reused; anything else gets a new view with padding and text
        // colour set once.
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = new TextView(mContext);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextColor(Color.parseColor("#333333"));
        }
        // A null item shows as the text "null".
        tv.setText(String.valueOf(mObjects.get(pos)));
        tv.setBackgroundColor(pos == mSelectItem ? Color.parseColor("#E8F0FE") : Color.WHITE);
        return tv;
    }
}
