/*
 * Binds the fragment's layout views by id into its fields and attaches click listeners to tvName,
 * tvRight, ivIndicator and llTop that forward to onViewClicked. unbind nulls those fields, removes
 * the listeners and marks the binding as cleared. The fragment creates it through ButterKnife.bind
 * in onCreateView and releases it in onDestroyView.
 */
package net.lorrilio.ewaycloudims.work.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class ImsOrderCountRankFragment_ViewBinding<T extends ImsOrderCountRankFragment> implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second unbind can be detected.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View tvNameView;

  private View tvRightView;

  private View ivIndicatorView;

  private View llTopView;

  @UiThread
  public ImsOrderCountRankFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMiddle only gets a field binding, with no listener.
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tvMiddle, "field 'tvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ivIndicator, "field 'ivIndicator' and method 'onViewClicked'");
    target.ivIndicator = Utils.castView(view, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
    ivIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTop, "field 'llTop' and method 'onViewClicked'");
    target.llTop = Utils.castView(view, R.id.llTop, "field 'llTop'", LinearLayout.class);
    llTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvMiddle = null;
    target.tvRight = null;
    target.mListView = null;
    target.ivIndicator = null;
    target.llTop = null;

    // Removing each listener drops the view's reference back to the fragment.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivIndicatorView.setOnClickListener(null);
    ivIndicatorView = null;
    llTopView.setOnClickListener(null);
    llTopView = null;

    this.target = null;
  }
}
