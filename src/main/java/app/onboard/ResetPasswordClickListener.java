/*
 * Click handler for the login screen. Type 0 hides the soft keyboard from the tapped view, posts
 * the reset password event to the view model and records a tracking event. Any other type acts as
 * a back button by calling onBackPressed on the hosting activity.
 */
package app.onboard;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.ActivityScopes;

import com.quaranix.messenger.android.feature.onboard.OnBoardingEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordClickListener implements View.OnClickListener {
  public final int type;
  public final LoginFragment fragment;

  public ResetPasswordClickListener(LoginFragment loginFragment, int type) {
    this.type = type;
    this.fragment = loginFragment;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0: {
        LoginFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ActivityScopes.hideKeyboard(view);
        this$0.getViewModel().onBoardingEvents.post(OnBoardingEvent.RESET_PASSWORD);
        this$0.getViewModel().tracker.track("engage_reset_password_tap");
        return;
      }
      default: {
        Fragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.requireActivity().onBackPressed();
        return;
      }
    }
  }
}
