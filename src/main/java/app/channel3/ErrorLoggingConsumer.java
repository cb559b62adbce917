/*
 * Provides shared RxJava consumers, chosen by kind, that log, drop or rethrow the value they
 * receive.
 */
package app.channel3;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class ErrorLoggingConsumer implements Consumer<Object> {
  public static final ErrorLoggingConsumer errorLogger = new ErrorLoggingConsumer(0);
  public static final ErrorLoggingConsumer integerIgnorer = new ErrorLoggingConsumer(1);
  public static final ErrorLoggingConsumer errorIgnorer = new ErrorLoggingConsumer(2);
  public static final ErrorLoggingConsumer errorRethrower = new ErrorLoggingConsumer(3);
  /**
   * Kind 4 falls to the default branch, which logs with Log.e under the tag "e"; any kind above 3
   * behaves the same way.
   */
  public static final ErrorLoggingConsumer errorDropper = new ErrorLoggingConsumer(4);
  public final int kind;

  public ErrorLoggingConsumer(int kind) {
    this.kind = kind;
  }

  @Override
  public final void accept(Object obj) {
    // Kinds 1 and 2 drop their value, kind 0 logs it with Timber.e and kind 4 logs it with Log.e.
    switch (this.kind) {
      case 0:
        Throwable throwable = (Throwable) obj;
        Timber.e(throwable);
        return;
      case 1:
        // The cast still runs, so a value that is not an Integer throws ClassCastException even
        // though it is then dropped.
        Integer integer = (Integer) obj;
        return;
      case 2:
        Throwable ignored = (Throwable) obj;
        return;
      case 3:
        Throwable error = (Throwable) obj;
        // sneakyThrow always throws by itself; the throw keyword only lets this branch end without
        // a return.
        throw sneakyThrow(error);
      default:
        Throwable parseError = (Throwable) obj;
        Log.e("e", "Error parsing message", parseError);
        return;
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generic casts are erased at run time, so this cast never fails and the original throwable,
    // checked or not, is thrown as is.
    throw (T) thrown;
  }
}
