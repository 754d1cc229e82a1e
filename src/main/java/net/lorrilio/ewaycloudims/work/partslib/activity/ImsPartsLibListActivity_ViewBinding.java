/*
 * Connects the activity's annotated fields to views found by id in the given source view, and
 * routes clicks on the search icon and the add button to onViewClicked. The two clickable views
 * are kept so that unbind can detach their listeners, and unbind also clears every bound field.
 */
package net.lorrilio.ewaycloudims.work.partslib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

public class ImsPartsLibListActivity_ViewBinding<T extends ImsPartsLibListActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the click listeners set in the constructor.
     */
    private View ivSerchView;
    private View btnAddView;

    @UiThread
    public ImsPartsLibListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the source or the view has the
        // wrong type; the description string names the field in that error.
        target.lgListView = Utils.findRequiredViewAsType(source, R.id.lgListView, "field 'lgListView'", LGListView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
        View view = Utils.findRequiredView(source, R.id.ivSerch, "field 'ivSerch' and method 'onViewClicked'");
        target.ivSerch = Utils.castView(view, R.id.ivSerch, "field 'ivSerch'", ImageView.class);
        ivSerchView = view;
        // Clicks go through a debouncing listener, which drops clicks that follow each other too
        // quickly, before they are forwarded to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rlToolBarRight = Utils.findRequiredViewAsType(source, R.id.rlToolBarRight, "field 'rlToolBarRight'", RelativeLayout.class);
        target.edSearchBox = Utils.findRequiredViewAsType(source, R.id.edSearchBox, "field 'edSearchBox'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call is rejected, because target is set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lgListView = null;
        target.progressLayout = null;
        target.ivSerch = null;
        target.btnAdd = null;
        target.rlToolBarRight = null;
        target.edSearchBox = null;

        // Removing the listeners drops the anonymous classes' reference to target, so these views
        // no longer reach the activity.
        ivSerchView.setOnClickListener(null);
        ivSerchView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;

        this.target = null;
    }
}
