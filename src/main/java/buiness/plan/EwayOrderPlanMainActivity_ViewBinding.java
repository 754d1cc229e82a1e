/*
 * Connects EwayOrderPlanMainActivity's annotated fields to views looked up by id, and routes
 * clicks on the left and right arrows to onViewClicked. unbind reverses this: it nulls the fields
 * and detaches the two click listeners.
 */
package buiness.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ewaycloudapp.R;

public class EwayOrderPlanMainActivity_ViewBinding<T extends EwayOrderPlanMainActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the left arrow view so unbind can remove its listener; the next field does the same for
   * the right arrow.
   */
  private View view2131820606;

  private View view2131820607;

  @UiThread
  public EwayOrderPlanMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, with the
    // quoted field name in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.ec.R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, com.ec.R.id.left, "field 'left'", RelativeLayout.class);
    view2131820606 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current click is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftinfo = Utils.findRequiredViewAsType(source, R.id.leftinfo, "field 'leftinfo'", TextView.class);
    target.tvdevide = Utils.findRequiredViewAsType(source, R.id.tvdevide, "field 'tvdevide'", TextView.class);
    target.rightinfo = Utils.findRequiredViewAsType(source, R.id.rightinfo, "field 'rightinfo'", TextView.class);
    view = Utils.findRequiredView(source, com.ec.R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, com.ec.R.id.right, "field 'right'", RelativeLayout.class);
    view2131820607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSearchBox = Utils.findRequiredViewAsType(source, R.id.edSearchBox, "field 'edSearchBox'", EditText.class);
    target.ivSerch = Utils.findRequiredViewAsType(source, R.id.ivSerch, "field 'ivSerch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.left = null;
    target.leftinfo = null;
    target.tvdevide = null;
    target.rightinfo = null;
    target.right = null;
    target.edSearchBox = null;
    target.ivSerch = null;

    // Removing the listeners drops their reference to target, so the views no longer hold the
    // activity.
    view2131820606.setOnClickListener(null);
    view2131820606 = null;
    view2131820607.setOnClickListener(null);
    view2131820607 = null;

    this.target = null;
  }
}
