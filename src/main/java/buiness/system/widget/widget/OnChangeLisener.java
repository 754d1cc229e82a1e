/*
 * A callback that hands a Date to its implementer through onChanged.
 */
package buiness.system.widget.widget;

import java.util.Date;

public interface OnChangeLisener {

    void onChanged(Date date);
}
