/*
 * Finds the element at a wheel position in one of several container types and hands it to the
 * subclass's genBody, which builds the item view. Subclasses only supply genBody; setup does the
 * type dispatch and indexing. A LinkedHashMap is read as grouped sections, and any type not listed
 * gives back convertView unchanged.
 */
package buiness.system.widget.widget.genview;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public abstract class GenWheelView implements IGenWheelView {

    protected abstract View genBody(Context context, View convertView, Object value, int index);

    @SuppressWarnings("unchecked")
    @Override
    public View setup(Context context, int index, View convertView, ViewGroup parent, Object value) {
        // Arrays, ArrayList, Vector and LinkedList are read by position directly, so an index past
        // the end throws as Java normally does.
        if (value instanceof Object[])
            return genBody(context, convertView, ((Object[]) value)[index], index);
        else if (value instanceof ArrayList)
            return genBody(context, convertView, ((ArrayList) value).get(index), index);
        else if (value instanceof LinkedHashMap) {
            // Each entry with a List value takes one header slot plus its list size. For
            // {A:[a1,a2], B:[b1]}: 0 gives null (A's header), 1 gives a1, 2 gives a2, 3 gives null
            // (B's header) and 4 gives b1. Entries whose value is not a List are skipped and take
            // no slots.
            LinkedHashMap<?, ?> map = (LinkedHashMap<?, ?>) value;
            Set<?> set = map.entrySet();
            Iterator<?> iterator = set.iterator();
            int _index = index;
            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                if (mapEntry.getValue() instanceof List<?>) {
                    if (_index == 0)
                        return null;
                    else if (_index <= ((List<?>) mapEntry.getValue()).size())
                        return genBody(context, convertView, ((List<?>) mapEntry.getValue()).get(_index - 1), index);
                    else
                        _index = _index - ((List<?>) mapEntry.getValue()).size() - 1;
                }
            }
            // Reached when the index runs past every section.
            return null;
        } else if (value instanceof Cursor) {
            ((Cursor) value).moveToPosition(index);
            // genBody gets the Cursor itself, already moved to the row, and reads that row's
            // columns.
            return genBody(context, convertView, value, index);
        } else if (value instanceof SparseArray<?>)
            return genBody(context, convertView, ((SparseArray<?>) value).valueAt(index), index);
        else if (value instanceof SparseBooleanArray) {
            // The position is first turned into its key, and the boolean for that key is then
            // boxed as a Boolean.
            Boolean _value = ((SparseBooleanArray) value).get(((SparseBooleanArray) value).keyAt(index));
            return genBody(context, convertView, _value, index);
        } else if (value instanceof SparseIntArray)
            return genBody(context, convertView, ((SparseIntArray) value).valueAt(index), index);
        else if (value instanceof Vector<?>)
            return genBody(context, convertView, ((Vector<?>) value).get(index), index);
        else if (value instanceof LinkedList<?>)
            return genBody(context, convertView, ((LinkedList<?>) value).get(index), index);
        return convertView;
    }

}
