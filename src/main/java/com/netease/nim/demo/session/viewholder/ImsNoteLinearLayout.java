/*
 * Shows one note as a row. The constructor inflates the note layout, puts the note's name and
 * content into its two text views, and adds the row as a full-width child. Each instance is built
 * for a single note bean, and MsgViewHolderMyCoustomSub2 adds one of these per note.
 */
package com.netease.nim.demo.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageBean;

public class ImsNoteLinearLayout extends LinearLayout {



    public ImsNoteLinearLayout(Context context, EwayCustomMessageBean.DataBean.ContentBean.NoteBean noteBean) {
        super(context);
       initView(context,noteBean);
    }

    public void initView(Context context, EwayCustomMessageBean.DataBean.ContentBean.NoteBean noteBean){
        // Inflated with a null parent, so the layout root's own size params are not applied; the
        // addView below supplies match-parent width and wrap-content height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.ims_custome_nimmessage_layout_note, null);


        TextView tvName = (TextView) view.findViewById(R.id.tvName1);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent1);
        // noteBean must not be null, since its getters are called directly.
        tvName.setText(noteBean.getName());
        tvContent.setText(noteBean.getContent());

        this.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
