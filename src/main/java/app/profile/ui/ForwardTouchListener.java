/*
 * A shared, stateless touch listener that swallows drag movement and hands every other touch
 * action to the view's TouchDelegate. When the view has no delegate, it reports the event as
 * unhandled.
 */
package app.profile.ui;

import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

public final class ForwardTouchListener implements View.OnTouchListener {
  public static final ForwardTouchListener INSTANCE = new ForwardTouchListener();

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Move events are consumed; everything else goes to the view's touch delegate.
    if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
      return true;
    }
    TouchDelegate touchDelegate = view.getTouchDelegate();
    if (touchDelegate == null) {
      return false;
    }
    return touchDelegate.onTouchEvent(motionEvent);
  }
}
