/*
 * Looks up the title TextView once when the holder is created and reuses it on every render call;
 * the item layout must contain a TextView with that id, or render fails with a
 * NullPointerException.
 */
package net.lorrilio.ewaycloudims.work.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

public class CountFooterViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public CountFooterViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.title);
    }

    public void render(String text) {
        textView.setText(text);
    }
}
