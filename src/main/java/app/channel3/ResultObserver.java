/*
 * Two shared LiveData observers that take a Unit or a Community value and discard it.
 */
package app.channel3;

import androidx.lifecycle.Observer;

import com.quaranix.messenger.android.io.persistence.data.Community;

import kotlin.Unit;

/** Observer that only receives values without acting on them. */
public final class ResultObserver implements Observer {
  public static final ResultObserver resultObserver = new ResultObserver(0);
  public static final ResultObserver communityObserver = new ResultObserver(1);
  public final int kind;

  public ResultObserver(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.kind) {
      case 0:
        Unit unit = (Unit) obj;
        return;
      default:
        // Kind 1 and any other kind cast to Community, so a value of another type throws
        // ClassCastException, while null passes.
        Community community = (Community) obj;
        return;
    }
  }
}
