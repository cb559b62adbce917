/*
 * Routes a view click to its ExpandableLayout owner by the kind fixed at construction: kind 0 sets
 * the Expanded state, kinds 1 and 2 run the primary and secondary actions, and any other kind runs
 * onDismiss.
 */
package app.channel3;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
  public final int kind;
  public final ExpandableLayout owner;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        this.owner.setState(ExpandableLayout.State.Expanded.INSTANCE);
        return;
      case 1:
        this.owner.onPrimaryAction.invoke();
        return;
      case 2:
        this.owner.onSecondaryAction.invoke();
        return;
      default:
        this.owner.onDismiss.invoke();
        return;
    }
  }

  public ClickHandler(ExpandableLayout expandableLayout, int kind) {
    this.kind = kind;
    this.owner = expandableLayout;
  }
}
