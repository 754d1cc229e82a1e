/*
 * Sets a section header's title text and colour. The choice depends on which of two menu groups
 * are present and on the section index, so the section numbering shifts when a group is absent.
 */
package net.lorrilio.ewaycloudims.work.viewholders;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

public class CountHeaderViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public CountHeaderViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.title);
    }

    public void render(boolean hasEwayMenu , boolean hasImsMenu  ,int section) {
        // With both groups present, sections 0, 1 and 2 get the blue, orange and grey titles, in
        // that order.
        if(hasEwayMenu && hasImsMenu){
            if(section == 0){
                textView.setText("智慧物联");
                textView.setTextColor(Color.parseColor("#1296DA"));
            }else if(section == 1){
                textView.setText("委外维保");
                textView.setTextColor(Color.parseColor("#FE8A14"));
            }else if(section == 2){
                textView.setText("其他应用");
                textView.setTextColor(Color.parseColor("#878787"));
            }
        }else if(hasEwayMenu && !hasImsMenu){
            if(section == 0){
                textView.setText("委外维保");
                textView.setTextColor(Color.parseColor("#FE8A14"));
            }
        }else if(!hasEwayMenu && hasImsMenu){
            if(section == 0){
                textView.setText("智慧物联");
                textView.setTextColor(Color.parseColor("#1296DA"));
            }else if(section == 1){
                textView.setText("其他应用");
                textView.setTextColor(Color.parseColor("#878787"));
            }
        }
    }
}
