/*
 * Reacts to the onboarding activity's LiveData streams, with the type code choosing which stream
 * an instance observes. Type 0 handles OnBoardingEvent values by swapping fragments in the
 * binding's container or by opening external screens. Type 1 handles OnBoardingDestination values
 * through the Navigator, and type 2 shows or hides the loading dialog from a Boolean. Any other
 * type runs an Integer message on the UI thread. Some fragment changes are added to the back stack
 * so Back returns to the previous screen; others replace the container content without a back
 * stack entry.
 */
package app.onboard;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.api.RetrofitExtensions;
import app.base.BaseActivity;
import app.databinding.OnBoardingBinding;
import app.channel3.TaskRunnable;

import com.quaranix.cariweb.engage.android.R;
import com.quaranix.messenger.android.feature.Navigator;
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity;
import com.quaranix.messenger.android.feature.onboard.OnBoardingDestination;
import com.quaranix.messenger.android.feature.onboard.OnBoardingEvent;
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity;
import com.quaranix.messenger.android.io.model.SsoClientType;
import com.quaranix.messenger.android.io.model.receive.AuthProvider;
import com.quaranix.messenger.android.views.CoyoLoadingDialog;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingObserver implements Observer {
  public final int type;
  public final OnBoardingActivity activity;

  public OnBoardingObserver(OnBoardingActivity onBoardingActivity, int type) {
    this.type = type;
    this.activity = onBoardingActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (type) {
      case 0: {
        OnBoardingActivity this$0 = activity;
        OnBoardingEvent event = (OnBoardingEvent) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The loading dialog is hidden before the null check, so even a null event dismisses it.
        this$0.getLoadingDialog().hide();
        final OnBoardingBinding onBoardingBinding = (OnBoardingBinding) this$0.bindingDelegate.getValue(this$0, OnBoardingActivity.PROPERTIES[0]);
        if (event == null) {
          return;
        }
        switch (event) {
          case HOME:
            FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransaction homeTransaction = supportFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(homeTransaction, "beginTransaction()");
            // HOME adds the fragment on top of the current one and records a back stack entry, so
            // Back returns to the previous onboarding screen.
            homeTransaction.add(onBoardingBinding.container.getId(), new HomeFragment());
            homeTransaction.addToBackStack(null);
            homeTransaction.commit();
            return;
          case RESET_PASSWORD:
            Navigator navigator = this$0.getNavigator();
            String resetPasswordLink = navigator.activity.getResources().getBoolean(R.bool.should_use_different_reset_password_link) ? navigator.activity.getResources().getString(R.string.custom_reset_password_url) : "https://" + navigator.instance.getHost() + "/f/reset";
            Intrinsics.checkNotNullExpressionValue(resetPasswordLink, "if (activity.resources.g…ateWebResetPasswordLink()");
            navigator.openUrl(resetPasswordLink);
            return;
          case CHANGE_PASSWORD:
            final FragmentManager fragmentManager = this$0.getSupportFragmentManager();
            int backStackCount = fragmentManager.getBackStackEntryCount();
            // Clear the whole back stack before the change password screen replaces the content.
            for (int i = 0; i <= backStackCount; i++) {
              fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "");
            final FragmentTransaction changePasswordTransaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(changePasswordTransaction, "beginTransaction()");
            // The change password screen replaces the container content and adds no back stack
            // entry of its own.
            changePasswordTransaction.replace(onBoardingBinding.container.getId(), new ChangePasswordFragment());
            changePasswordTransaction.commit();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "{\n          supportFragm\u2026  }\n          }\n        }");
            return;
          case AGREE_TOU:
            Navigator termsNavigator = this$0.getNavigator();
            // Terms acceptance runs in its own activity, started from the navigator's activity
            // rather than swapped into the container.
            Intent intent = new Intent(termsNavigator.activity, AcceptTermsActivity.class);
            termsNavigator.activity.startActivity(intent);
            return;
          case LOGIN:
            FragmentManager loginFragmentManager = this$0.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(loginFragmentManager, "supportFragmentManager");
            FragmentTransaction loginTransaction = loginFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(loginTransaction, "beginTransaction()");
            // LOGIN works like HOME: LoginFragment is added on top with a back stack entry.
            loginTransaction.add(onBoardingBinding.container.getId(), new LoginFragment());
            loginTransaction.addToBackStack(null);
            loginTransaction.commit();
            return;
          case WEB_LOGIN:
          case SSO_LOGIN:
            // Web and SSO login share one path. With a selected provider, SSO mode opens the
            // provider's login URL with a clientType query parameter set to the ENGAGE name, while
            // non-SSO mode opens the plain provider URL. With no provider, openLoginUrl receives
            // null.
            AuthProvider value = this$0.getViewModel().selectedProvider.getValue();
            if (value != null) {
              if (this$0.getViewModel().isSsoEnabled()) {
                this$0.getNavigator().openSsoLogin(RetrofitExtensions.appendQueryParam(value.toLoginUrl(this$0, this$0.getPreferences().getInstanceUrl()), "clientType", SsoClientType.ENGAGE.name()));
              } else {
                Navigator loginNavigator = this$0.getNavigator();
                AuthProvider provider = this$0.getViewModel().selectedProvider.getValue();
                loginNavigator.openLoginUrl(provider != null ? provider.toLoginUrl(this$0, this$0.getPreferences().getInstanceUrl()) : null);
              }
            } else {
              this$0.getNavigator().openLoginUrl(null);
            }
            return;
          case DOMAIN:
            FragmentManager domainFragmentManager = this$0.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(domainFragmentManager, "supportFragmentManager");
            FragmentTransaction domainTransaction = domainFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(domainTransaction, "beginTransaction()");
            // The domain screen replaces the container without a back stack entry, and opening it
            // records a screen-view tracking event.
            domainTransaction.replace(onBoardingBinding.container.getId(), new auth.BackendFragment());
            domainTransaction.commit();
            OnBoardingViewModel viewModel = this$0.getViewModel();
            viewModel.tracker.track("coyo_engage_screen_onboarding");
            return;
          // Other events need no UI action in this observer.
          default:
            return;
        }
      }
      case 1: {
        OnBoardingActivity this$0 = activity;
        OnBoardingDestination destination = (OnBoardingDestination) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (destination != null) {
          switch (destination) {
            case RESET_PASSWORD:
              // Unlike RESET_PASSWORD in the event stream, this always builds the link from the
              // host the view model resolves from the stored instance URL, so the custom reset
              // link resource plays no part.
              this$0.getNavigator().openUrl("https://" + this$0.getViewModel().resolveHost(this$0.getPreferences().getInstanceUrl()) + "/f/reset");
              break;
            case HOME:
              this$0.getNavigator().openHome();
              break;
            case PRIVACY_POLICY:
              this$0.getNavigator().openPrivacyPolicy();
              break;
            case IMPRINT:
              this$0.getNavigator().openImprint();
              break;
            case TERMS_OF_USE:
              this$0.getNavigator().openTermsOfUse();
              break;
            // NONE does nothing. An unrecognised destination throws NoWhenBranchMatchedException,
            // while a null destination is ignored.
            case NONE:
              break;
            default:
              throw new NoWhenBranchMatchedException();
          }
        }
        return;
      }
      case 2: {
        BaseActivity this$0 = activity;
        Boolean refreshing = (Boolean) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CoyoLoadingDialog loadingDialog = this$0.getLoadingDialog();
        Intrinsics.checkNotNullExpressionValue(refreshing, "refreshing");
        // A null value fails the not-null check before unboxing; true shows the dialog and false
        // hides it.
        if (refreshing) {
          loadingDialog.show();
        } else {
          loadingDialog.hide();
        }
        return;
      }
      default: {
        OnBoardingActivity this$0 = activity;
        Integer message = (Integer) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The Integer message and the activity are wrapped in a TaskRunnable. runOnUiThread runs
        // it immediately when already on the UI thread and posts it there otherwise.
        this$0.runOnUiThread(new TaskRunnable(message, this$0));
        return;
      }
    }
  }
}
