/*
 * Supplies the flatMap steps of the onboarding view model's user-loading chain, with the step
 * chosen by the type code given at construction. Type 0 maps a Unit signal straight to
 * loadUserData. Type 1 takes a list and loads user data only when preferences report no cached
 * data; otherwise it emits Unit at once. Any other type calls refreshAll and then returns the
 * repository's fetchUser Single. Each branch casts its input, so the type code must match the
 * upstream item type.
 */
package app.onboard;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class HomeChainFunction implements Function<Object, SingleSource<?>> {
  public final int type;
  public final OnBoardingViewModel model;

  public HomeChainFunction(OnBoardingViewModel onBoardingViewModel, int type) {
    this.type = type;
    this.model = onBoardingViewModel;
  }

  @Override
  public final SingleSource<?> apply(Object obj) {
    switch (type) {
      case 0: {
        OnBoardingViewModel this$0 = model;
        Unit it = (Unit) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.loadUserData();
      }
      case 1: {
        OnBoardingViewModel this$0 = model;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(list, "it");
        Single result;
        if (!this$0.preferences.hasCachedData()) {
          result = this$0.loadUserData();
        } else {
          result = Single.just(Unit.INSTANCE);
        }
        return result;
      }
      default: {
        OnBoardingViewModel this$0 = model;
        Unit it = (Unit) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.refreshAll();
        return this$0.repository.fetchUser();
      }
    }
  }
}
