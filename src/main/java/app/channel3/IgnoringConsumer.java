/*
 * Offers three shared RxJava consumers that only check the type of the received value and then
 * discard it, for callbacks whose result is not needed.
 */
package app.channel3;

import com.quaranix.messenger.android.io.model.receive.ChannelResponse;

import io.reactivex.rxjava3.functions.Consumer;

/** Consumer that accepts a value and does nothing with it. */
public final class IgnoringConsumer implements Consumer<Object> {
  public static final IgnoringConsumer throwableSink = new IgnoringConsumer(0);
  public static final IgnoringConsumer responseSink = new IgnoringConsumer(1);
  public static final IgnoringConsumer integerSink = new IgnoringConsumer(2);
  public final int kind;

  public IgnoringConsumer(int kind) {
    this.kind = kind;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0:
        Throwable throwable = (Throwable) obj;
        return;
      case 1:
        ChannelResponse response = (ChannelResponse) obj;
        return;
      // Kind 2 and any other kind expect an Integer; each cast throws ClassCastException on a
      // wrong type, while null passes every cast.
      default:
        Integer integer = (Integer) obj;
        return;
    }
  }
}
