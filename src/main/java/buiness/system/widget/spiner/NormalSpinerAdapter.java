/*
 * Fixes AbstractSpinerAdapter to String items and only passes the Context up.
 */
package buiness.system.widget.spiner;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String> {

    public NormalSpinerAdapter(Context context) {
        super(context);
    }

}
