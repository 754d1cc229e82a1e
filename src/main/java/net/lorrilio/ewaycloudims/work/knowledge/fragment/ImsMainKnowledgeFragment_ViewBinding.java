/*
 * Connects the search icon in the fragment's layout to onViewClicked through a debouncing click
 * listener, keeping a reference so unbind can detach it. unbind may be called only once: it clears
 * the listener and both references and throws if the bindings are already cleared.
 */
package net.lorrilio.ewaycloudims.work.knowledge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class ImsMainKnowledgeFragment_ViewBinding<T extends ImsMainKnowledgeFragment> implements Unbinder {
  protected T target;

  private View view2131820820;

  @UiThread
  public ImsMainKnowledgeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout has no ivSerch view.
    view = Utils.findRequiredView(source, R.id.ivSerch, "method 'onViewClicked'");
    view2131820820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131820820.setOnClickListener(null);
    view2131820820 = null;

    this.target = null;
  }
}
