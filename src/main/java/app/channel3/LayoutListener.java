package app.channel3;

import android.view.ViewTreeObserver;

import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout2;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final int kind;
  public final Object owner;

  @Override
  public final void onGlobalLayout() {
    switch (this.kind) {
      case 0:
        ExpandableLayout expandableLayout = (ExpandableLayout) this.owner;
        // Fixes the layout width at the width just measured, in pixels.
        expandableLayout.getLayoutParams().width = expandableLayout.getMeasuredWidth();
        return;
      default:
        ExpandableImageButtonLayout2 expandableImageButtonLayout2 = (ExpandableImageButtonLayout2) this.owner;
        // Measure only once, on the first layout pass.
        if (expandableImageButtonLayout2.collapsedWidth == 0) {
          int measuredWidth = expandableImageButtonLayout2.getMeasuredWidth();
          // A measured width of 0 leaves the check true, so the next layout pass measures again.
          expandableImageButtonLayout2.collapsedWidth = measuredWidth;
          // Spacing is collapsed width divided by one less than the button count, plus 16: 300
          // wide with 4 buttons gives 116. With one button this divides by zero.
          expandableImageButtonLayout2.buttonSpacing = ((measuredWidth / (expandableImageButtonLayout2.buttons.size() - 1)) + 16);
          return;
        }
        return;
    }
  }

  public LayoutListener(ExpandableImageButtonLayout2 expandableImageButtonLayout2) {
    this.kind = 1;
    this.owner = expandableImageButtonLayout2;
  }

  public LayoutListener(ExpandableLayout expandableLayout) {
    this.kind = 0;
    this.owner = expandableLayout;
  }
}
