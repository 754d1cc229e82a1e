/*
 * Keeps two layouts and passes them with the clicked view to the fragment's static handler on each
 * click; no fragment is held. Its fields are final and set only through lambdaFactory$.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Click listener of the time change popup, forwarding to
 * MonitorHistroryFragmentNew._lambda$showTimeChangePop$1.
 */
final class MonitorHistroryFragmentNew$$Lambda$2 implements View.OnClickListener {
  private final LinearLayout firstLayout;
  private final LinearLayout secondLayout;

  private MonitorHistroryFragmentNew$$Lambda$2(LinearLayout firstLayout, LinearLayout secondLayout) {
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  /**
   * Every call returns a new listener holding the two given layouts.
   */
  public static View.OnClickListener lambdaFactory$(LinearLayout firstLayout, LinearLayout secondLayout) {
    return new MonitorHistroryFragmentNew$$Lambda$2(firstLayout, secondLayout);
  }

  @Override
  public void onClick(View view) {
    // The layouts reach the handler in constructor order, with the clicked view last.
    MonitorHistroryFragmentNew._lambda$showTimeChangePop$1(firstLayout, secondLayout, view);
  }
}
