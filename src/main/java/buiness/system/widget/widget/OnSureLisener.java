/*
 * A single-method callback that delivers a Date through onSure.
 */
package buiness.system.widget.widget;

import java.util.Date;

public interface OnSureLisener {

    void onSure(Date date);

}
