/*
 * Shared RxJava mapping functions chosen by kind. One turns an UnreadCount into an int, three
 * unwrap a Retrofit response through ResponseUnwrapper, and the last turns any error into a five
 * second timer.
 */
package app.channel3;

import app.channel2.ResponseUnwrapper;
import app.model.UnreadCount;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTimer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ResponseMapper implements Function<Object, Object> {
  public static final ResponseMapper unreadCountMapper = new ResponseMapper(0);
  public static final ResponseMapper responseBodyMapper = new ResponseMapper(1);
  public static final ResponseMapper responseErrorMapper = new ResponseMapper(2);
  public static final ResponseMapper responseUnwrapper = new ResponseMapper(3);
  public static final ResponseMapper timeoutErrorMapper = new ResponseMapper(4);
  public final int kind;

  public ResponseMapper(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object apply(Object obj) throws IOException {
    switch (this.kind) {
      case 0:
        UnreadCount unreadCount = (UnreadCount) obj;
        // The count is narrowed with an int cast, so values beyond the int range wrap around.
        return Integer.valueOf((int) unreadCount.count);
      case 1:
        retrofit2.Response response = (retrofit2.Response) obj;
        // Kinds 1, 2 and 3 behave the same way: each passes the response to
        // ResponseUnwrapper.unwrap and returns its result.
        return ResponseUnwrapper.unwrap(response);
      case 2:
        retrofit2.Response response2 = (retrofit2.Response) obj;
        return ResponseUnwrapper.unwrap(response2);
      case 3:
        return ResponseUnwrapper.unwrap((retrofit2.Response) obj);
      default:
        // The throwable is not inspected, so every error type waits the same delay.
        Throwable th = (Throwable) obj;
        // Retry after a five second timer on the scheduler.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Math.max keeps the delay at zero or above; here it yields 5, so the timer emits once
        // after five seconds on the computation scheduler.
        return new ObservableTimer(Math.max(5L, 0L), timeUnit, scheduler);
    }
  }
}
