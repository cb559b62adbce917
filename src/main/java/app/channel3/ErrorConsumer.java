/*
 * Wraps an ErrorHandler as an RxJava Consumer so that a stream's error callback can pass each
 * throwable straight to it. Any int kind is accepted, including values outside 1 to 28, and each
 * construction path stores the same handler.
 */
package app.channel3;

import app.error.ErrorHandler;
import io.reactivex.rxjava3.functions.Consumer;

/** Forwards every received throwable to the error handler. */
public final class ErrorConsumer implements Consumer<Object> {
  public final int kind;
  /**
   * Set on every constructor path before the constructor returns, so it is never left unassigned.
   */
  public final ErrorHandler errorHandler;

  public ErrorConsumer(ErrorHandler handler, int kind) {
    this.kind = kind;
    // Every case, including the default for 0, negatives and values above 28, assigns the same
    // handler, so any kind yields a usable consumer.
    switch (kind) {
      case 1:
        this.errorHandler = handler;
        return;
      case 2:
        this.errorHandler = handler;
        return;
      case 3:
        this.errorHandler = handler;
        return;
      case 4:
        this.errorHandler = handler;
        return;
      case 5:
        this.errorHandler = handler;
        return;
      case 6:
        this.errorHandler = handler;
        return;
      case 7:
        this.errorHandler = handler;
        return;
      case 8:
        this.errorHandler = handler;
        return;
      case 9:
        this.errorHandler = handler;
        return;
      case 10:
        this.errorHandler = handler;
        return;
      case 11:
        this.errorHandler = handler;
        return;
      case 12:
        this.errorHandler = handler;
        return;
      case 13:
        this.errorHandler = handler;
        return;
      case 14:
        this.errorHandler = handler;
        return;
      case 15:
        this.errorHandler = handler;
        return;
      case 16:
        this.errorHandler = handler;
        return;
      case 17:
        this.errorHandler = handler;
        return;
      case 18:
        this.errorHandler = handler;
        return;
      case 19:
        this.errorHandler = handler;
        return;
      case 20:
        this.errorHandler = handler;
        return;
      case 21:
        this.errorHandler = handler;
        return;
      case 22:
        this.errorHandler = handler;
        return;
      case 23:
        this.errorHandler = handler;
        return;
      case 24:
        this.errorHandler = handler;
        return;
      case 25:
        this.errorHandler = handler;
        return;
      case 26:
        this.errorHandler = handler;
        return;
      case 27:
        this.errorHandler = handler;
        return;
      case 28:
        this.errorHandler = handler;
        return;
      default:
        this.errorHandler = handler;
        return;
    }
  }

  @Override
  public final void accept(Object obj) {
    // There is only one branch, so the kind never selects a different action.
    switch (this.kind) {
      default:
        // The cast requires a Throwable, so any other non-null value throws ClassCastException
        // before the handler is reached; null passes the cast and goes to handleError as is.
        this.errorHandler.handleError((Throwable) obj);
        return;
    }
  }
}
