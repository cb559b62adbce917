/*
 * Click handler for the initial onboarding screen: type 0 starts domain loading, and any other
 * type posts the privacy policy destination to the view model's home events.
 */
package app.onboard;

import android.view.View;

import com.quaranix.cariweb.engage.android.R;
import com.quaranix.messenger.android.feature.onboard.OnBoardingDestination;
import com.quaranix.messenger.android.feature.onboard.OnBoardingEvent;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OnBoardingClickListener implements View.OnClickListener {
  public final int type;
  public final InitialFragment fragment;

  public OnBoardingClickListener(InitialFragment initialFragment, int type) {
    this.type = type;
    this.fragment = initialFragment;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0: {
        InitialFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OnBoardingViewModel viewModel = this$0.getViewModel();
        String instanceUrl = this$0.getString(R.string.coyo_instance_url);
        File cacheDir = this$0.requireContext().getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "requireContext().cacheDir");
        Intrinsics.checkNotNullParameter(cacheDir, "cacheDir");
        // The domain is chosen in priority order: a non-empty custom domain from preferences
        // overrides the bundled instance URL string. A null resource string becomes empty, so the
        // blank check below still works.
        String domain = instanceUrl == null ? "" : instanceUrl;
        if (viewModel.preferences.getCustomDomain().length() > 0) {
          domain = viewModel.preferences.getCustomDomain();
        }
        // With no usable domain the user is routed to the domain entry screen; otherwise loading
        // starts with the app's cache directory and DomainSource.CACHE.
        if (StringsKt.isBlank(domain)) {
          viewModel.onBoardingEvents.post(OnBoardingEvent.DOMAIN);
        } else {
          viewModel.loadDomain(domain, cacheDir, DomainSource.CACHE);
        }
        return;
      }
      default: {
        InitialFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().homeEvents.post(OnBoardingDestination.PRIVACY_POLICY);
        return;
      }
    }
  }
}
