/*
 * Keeps the fragment and two text views it was created with and passes all three, plus the clicked
 * view, to the fragment's static handler on each click. The fields are final and set once by the
 * private constructor, so instances are made only through lambdaFactory$.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.view.View;
import android.widget.TextView;

/**
 * Click listener of the time change popup, forwarding to
 * MonitorHistroryFragmentNew._lambda$showTimeChangePop$0.
 */
final class MonitorHistroryFragmentNew$$Lambda$1 implements View.OnClickListener {
  private final MonitorHistroryFragmentNew fragment;
  private final TextView firstText;
  private final TextView secondText;

  private MonitorHistroryFragmentNew$$Lambda$1(MonitorHistroryFragmentNew fragment, TextView firstText, TextView secondText) {
    this.fragment = fragment;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Every call returns a new listener holding the given fragment and views.
   */
  public static View.OnClickListener lambdaFactory$(MonitorHistroryFragmentNew fragment, TextView firstText, TextView secondText) {
    return new MonitorHistroryFragmentNew$$Lambda$1(fragment, firstText, secondText);
  }

  @Override
  public void onClick(View view) {
    // The handler gets the stored fragment and text views in constructor order, with the clicked
    // view last.
    MonitorHistroryFragmentNew._lambda$showTimeChangePop$0(fragment, firstText, secondText, view);
  }
}
