/*
 * Callable that posts true to the owning ChannelViewModel's scrollEvents and returns
 * Unit.INSTANCE; kind 0 and any other kind do exactly the same.
 */
package app.channel3;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UnitCallable implements Callable {
  public final int kind;
  public final ChannelViewModel owner;

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0:
        this.owner.scrollEvents.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
      default:
        this.owner.scrollEvents.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
  }

  public UnitCallable(ChannelViewModel channelViewModel, int kind) {
    this.kind = kind;
    this.owner = channelViewModel;
  }
}
