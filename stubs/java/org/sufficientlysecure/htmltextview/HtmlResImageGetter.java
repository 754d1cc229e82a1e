// Stand-in for html-textview's HtmlResImageGetter (not served): resolves an <img src="name"> to
// the app's drawable resource of that name.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlResImageGetter implements Html.ImageGetter {

    private final TextView container;

    public HtmlResImageGetter(TextView container) {
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {
        Context context = container.getContext();
        int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
        // Falls back to the app's mipmap resources; the library falls back to the platform's own
        // drawables instead.
        if (id == 0) {
            id = context.getResources().getIdentifier(source, "mipmap", context.getPackageName());
        }
        if (id == 0) {
            return null;
        }
        Drawable d = context.getResources().getDrawable(id);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
