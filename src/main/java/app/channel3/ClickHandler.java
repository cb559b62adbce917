package app.channel3;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
  public final int kind;
  public final ExpandableLayout owner;

  @Override
  public final void onClick(View view) {
    // Kind 0 expands the owner; kinds 1, 2 and 3 run its primary, secondary and dismiss callbacks.
    // Any kind above 3 also dismisses.
    switch (this.kind) {
      case 0:
        ExpandableLayout expandableLayout = this.owner;
        expandableLayout.setState(ExpandableLayout.State.Expanded.INSTANCE);
        return;
      case 1:
        ExpandableLayout expandableLayout2 = this.owner;
        expandableLayout2.onPrimaryAction.invoke();
        return;
      case 2:
        ExpandableLayout expandableLayout3 = this.owner;
        expandableLayout3.onSecondaryAction.invoke();
        return;
      default:
        ExpandableLayout expandableLayout4 = this.owner;
        expandableLayout4.onDismiss.invoke();
        return;
    }
  }

  public ClickHandler(ExpandableLayout expandableLayout, int kind) {
    this.kind = kind;
    this.owner = expandableLayout;
  }
}
