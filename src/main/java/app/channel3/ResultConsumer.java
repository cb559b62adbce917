/*
 * Consumer bound to a ChannelViewModel. Kind 0 answers a Unit by posting false to scrollEvents,
 * and every other kind forwards the received throwable to the view model's error handler.
 */
package app.channel3;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class ResultConsumer implements Consumer<Object> {
  public final int kind;
  public final ChannelViewModel owner;

  @Override
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0:
        Unit unit = (Unit) obj;
        this.owner.scrollEvents.postValue(Boolean.FALSE);
        return;
      default:
        Throwable th = (Throwable) obj;
        this.owner.errorHandler.handleError(th);
        return;
    }
  }

  public ResultConsumer(ChannelViewModel channelViewModel, int kind) {
    this.kind = kind;
    this.owner = channelViewModel;
  }
}
