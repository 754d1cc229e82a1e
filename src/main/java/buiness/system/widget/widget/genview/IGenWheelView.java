/*
 * Lets a wheel build the view for one position from any container value.
 */
package buiness.system.widget.widget.genview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IGenWheelView {
    View setup(Context context, int index, View convertView, ViewGroup parent, Object value);
}
