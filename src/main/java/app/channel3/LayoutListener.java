/*
 * A global layout callback that sizes one of two expandable layouts after measuring; the
 * constructor overload fixes which one.
 */
package app.channel3;

import android.view.ViewTreeObserver;

import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final int kind;
  public final Object owner;

  @Override
  public final void onGlobalLayout() {
    switch (this.kind) {
      case 0:
        ExpandableLayout expandableLayout = (ExpandableLayout) this.owner;
        // Copies the measured width into the layout params, which pins the width to its current
        // measured size.
        expandableLayout.getLayoutParams().width = expandableLayout.getMeasuredWidth();
        return;
      default:
        ExpandableImageButtonLayout expandableImageButtonLayout = (ExpandableImageButtonLayout) this.owner;
        // Measure only once, on the first layout pass.
        if (expandableImageButtonLayout.collapsedWidth == 0) {
          int measuredWidth = expandableImageButtonLayout.getMeasuredWidth();
          expandableImageButtonLayout.collapsedWidth = measuredWidth;
          // Spacing is the width divided by one less than the button count, plus 16. For example,
          // a width of 300 with 4 buttons gives 300 / 3 + 16 = 116. At least two buttons are
          // needed, because a single button makes the divisor zero.
          expandableImageButtonLayout.buttonSpacing = ((measuredWidth / (expandableImageButtonLayout.buttons.size() - 1)) + 16);
          return;
        }
        return;
    }
  }

  public LayoutListener(ExpandableImageButtonLayout expandableImageButtonLayout) {
    this.kind = 1;
    this.owner = expandableImageButtonLayout;
  }

  public LayoutListener(ExpandableLayout expandableLayout) {
    this.kind = 0;
    this.owner = expandableLayout;
  }
}
