/*
 * Binds the fragment's mExpandList field to the layout view with id mExpandList and clears it
 * again on unbind; a missing view fails at bind time.
 */
package net.lorrilio.ewaycloudims.work.check.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.check.view.XExpandableListView;

/**
 * The constructor sets the field, and a second unbind throws IllegalStateException.
 */
public class ImsCheckResultFragment_ViewBinding<T extends ImsCheckResultFragment> implements Unbinder { protected T target; @UiThread public ImsCheckResultFragment_ViewBinding(T target, View source) { this.target = target; target.mExpandList = Utils.findRequiredViewAsType(source, R.id.mExpandList, "field 'mExpandList'", XExpandableListView.class); } @Override @CallSuper public void unbind() { T target = this.target; if (target == null) throw new IllegalStateException("Bindings already cleared."); target.mExpandList = null; this.target = null; } }
