/*
 * Implements every lifecycle callback with four counters that only increase and logs each callback
 * through Timber; subclasses override the callbacks, call super first and then read the counters.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

/**
 * Counts activity lifecycle events to tell whether the app is in the foreground
 * (resumed minus paused) and visible (started minus stopped).
 */
open class ForegroundTracker : Application.ActivityLifecycleCallbacks {

    /**
     * States come from differences, e.g. activity A resumed gives (1,0), A paused (1,1), B resumed
     * (2,1), so isInForeground reads false between one activity's pause and the next one's resume.
     */
    var resumedCount = AtomicInteger(0)
    var pausedCount = AtomicInteger(0)

    var startedCount = AtomicInteger(0)
    var stoppedCount = AtomicInteger(0)

    fun isInForeground(): Boolean {
        return resumedCount.get() > pausedCount.get()
    }

    override fun onActivityCreated(
        activity: Activity,
        bundle: Bundle?,
    ) {
        Timber.d("Activity created: ${activity.componentName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Timber.d("Activity destroyed: ${activity.componentName}")
    }

    override fun onActivityPaused(activity: Activity) {
        pausedCount.incrementAndGet()
        Timber.d("Activity paused: ${activity.componentName}. Is in foreground: ${isInForeground()}")
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount.incrementAndGet()
        Timber.d("Activity resumed: ${activity.componentName}")
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
        Timber.d("Activity saved instance state: ${activity.componentName}")
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount.incrementAndGet()
        Timber.d("Activity started: ${activity.componentName}")
    }

    override fun onActivityStopped(activity: Activity) {
        stoppedCount.incrementAndGet()
        Timber.d("Activity stopped: ${activity.componentName}. Is visible: ${isVisible()}")
    }

    /**
     * Same rule as isInForeground for started and stopped counts; used only in the stop log.
     */
    private fun isVisible(): Boolean {
        return startedCount.get() > stoppedCount.get()
    }
}
