package app.ui

import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity

/**
 * Shows a message of the onboarding screens; the id 0 stands for no message.
 */
class MessageRunnable(private val message: Int?, private val activity: OnBoardingActivity) : Runnable {

    override fun run() {
        if (message == null || message != 0) ActivityExtensions.showText(activity, message)
    }
}
