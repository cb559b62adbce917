/*
 * Handles the outcome of the onboarding view model's subscriptions: type 0 consumes the success
 * Unit, and any other type consumes the failure Throwable and passes it to handleError.
 */
package app.onboard;

import com.quaranix.messenger.android.feature.onboard.OnBoardingDestination;
import com.quaranix.messenger.android.feature.onboard.OnBoardingEvent;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class HomeResultConsumer implements Consumer<Object> {
  public final int type;
  public final OnBoardingViewModel model;

  public HomeResultConsumer(OnBoardingViewModel onBoardingViewModel, int type) {
    this.type = type;
    this.model = onBoardingViewModel;
  }

  @Override
  public final void accept(Object obj) {
    switch (type) {
      case 0: {
        OnBoardingViewModel this$0 = model;
        Unit it = (Unit) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.preferences.setLoginPending(false);
        this$0.loadingState.reset();
        this$0.subscriptions.clear();
        // Going home needs both the accepted-terms flag and the onboarding-complete flag to be
        // true. If either is false, the user is sent to accept the terms of use first, and that
        // goes out on a different event stream than the home destination.
        if (this$0.preferences.hasAcceptedTerms() && this$0.preferences.isOnboardingComplete()) {
          this$0.homeEvents.post(OnBoardingDestination.HOME);
        } else {
          this$0.onBoardingEvents.post(OnBoardingEvent.AGREE_TOU);
        }
        return;
      }
      default: {
        OnBoardingViewModel this$0 = model;
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(error, "it");
        this$0.handleError(error);
        return;
      }
    }
  }
}
