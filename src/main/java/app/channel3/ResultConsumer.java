package app.channel3;

import app.error.ErrorHandler;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class ResultConsumer implements Consumer<Object> {
  public final int kind;
  public final ChannelViewModel owner;

  @Override
  public final void accept(Object obj) {
    // Kind 0 posts false to scrollEvents when a result arrives; any other kind sends the throwable
    // to the view model's error handler.
    switch (this.kind) {
      case 0:
        ChannelViewModel channelViewModel = this.owner;
        Unit unit = (Unit) obj;
        channelViewModel.scrollEvents.postValue(Boolean.FALSE);
        return;
      default:
        ChannelViewModel channelViewModel2 = this.owner;
        Throwable th = (Throwable) obj;
        ErrorHandler errorHandler = channelViewModel2.errorHandler;
        errorHandler.handleError(th);
        return;
    }
  }

  public ResultConsumer(ChannelViewModel channelViewModel, int kind) {
    this.kind = kind;
    this.owner = channelViewModel;
  }
}
