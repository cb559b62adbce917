/*
 * Drives app-level work from activity lifecycle callbacks, calling ForegroundTracker's super first
 * so each check reads the updated counts. Leaving the foreground starts a 3 second timer whose
 * subscriber is a TimeTrackingSender built from this handler; a resume within that window disposes
 * the timer, while a resume with a disposed timer and a logged-in user resets and relaunches the
 * model sync. Resumes also record the active channel, bind the web socket service when logged in
 * and start the upload actor and upload subscription once. Starts and stops stamp time-tracking
 * start and end times.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.channel3.NavHomeAction
import app.channel3.ErrorConsumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import app.chat.message.SharedPrefsStorage
import app.data.FileUploader
import app.data.ModelSyncer
import app.feature.callbacks.ResultCallback
import app.model.ChannelEntity
import io.reactivex.rxjava3.internal.functions.Functions
import app.profile.ui.TimeTrackingSender
import app.repository.TimeTrackingRepository
import app.service.ServiceStarter
import com.quaranix.messenger.android.io.network.WebSocketService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

internal class AppForegroundHandler constructor(
    private val serviceStarter: ServiceStarter,
    private val scheduler: io.reactivex.rxjava3.core.Scheduler,
    private val activeChannel: StartupConfig,
    private val modelSyncer: ModelSyncer,
    private val fileUploader: FileUploader,
    private val sharedPrefsStorage: SharedPrefsStorage,
    val timeTrackingRepository: TimeTrackingRepository,
) : ForegroundTracker() {

    /**
     * Set on each stop from isChangingConfigurations and read by the next start, so a stop/start
     * pair caused by a configuration change records neither an end nor a start time.
     */
    private var wasChangingConfigurations: Boolean = false

    // Timer started when the app leaves the foreground; models are synced on resume once it is disposed
    private var syncTimer: Disposable = Disposable.disposed()

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)

        // Resets to the empty channel id, so no channel counts as active while a NavHomeAction
        // screen is paused.
        if (activity is NavHomeAction) {
            activeChannel.sessionSource =
                ChannelEntity.CREATOR.empty().id
        }

        if (!isInForeground()) {
            // 3 second timer, disposed again if an activity resumes before it fires
            syncTimer =
                Observable.timer(
                    /* delay = */ 3L,
                    /* unit = */ TimeUnit.SECONDS,
                    /* scheduler = */ scheduler,
                )
                    .subscribe(
                        /* onNext = */ TimeTrackingSender(this),
                        /* onError = */ app.service.ErrorLogger,
                    )
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        // Checked before the dispose below: a pending timer is not yet disposed, so resuming
        // within 3 seconds skips the sync, while the initial disposed value or a timer that
        // already fired and completed triggers it.
        if (syncTimer.isDisposed && sharedPrefsStorage.isLoggedIn()) {
            modelSyncer.resetMetaData()
            modelSyncer.launch {
                modelSyncer.sync()
            }
        }

        if (activity is NavHomeAction) {
            activeChannel.sessionSource =
                activity.activeChannelId()
        }

        // Disposing the pending timer before it fires keeps its subscriber from being called.
        if (isInForeground() && !syncTimer.isDisposed) {
            syncTimer.dispose()
        }
        if (serviceStarter.sharedPrefsStorage.isLoggedIn()) {
            // bind the web socket service
            serviceStarter.isBound =
                serviceStarter.context.bindService(
                    /* service = */ Intent(serviceStarter.context, WebSocketService::class.java),
                    /* conn = */ serviceStarter,
                    /* flags = */ Context.BIND_AUTO_CREATE,
                )
        }
        // Created only when absent, so repeated resumes reuse one actor; the unlimited channel
        // never makes senders suspend.
        if (fileUploader.uploadActor == null) {
            fileUploader.uploadActor = fileUploader.actor(capacity = Channel.UNLIMITED) {
                fileUploader.callEvents()
            }
        }

        // Subscribed only once; the work runs in doOnNext and doOnError on fileUploader's
        // scheduler, and the empty error consumer means an error counts as handled.
        if (fileUploader.uploadDisposable == null) {
            val emptyConsumer = Functions.emptyConsumer<Any>()
            val emptyAction = Functions.EMPTY_ACTION
            fileUploader.uploadDisposable =
                fileUploader
                    .repository
                    .uploads
                    .observe()
                    .observeOn(/* scheduler = */ fileUploader.scheduler)
                    .doOnNext(ResultCallback(fileUploader))
                    .doOnError(ErrorConsumer(fileUploader.errorHandler, 18))
                    .subscribe(emptyConsumer, Functions.emptyConsumer(), emptyAction)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)

        if (!sharedPrefsStorage.isTimeTrackingEnabled()) return

        val currentTimestamp = System.currentTimeMillis()
        // After super, a difference of 1 means this is the only started activity, so the app just
        // became visible; the time is read before launching so coroutine scheduling does not shift
        // it.
        if (startedCount.get() - stoppedCount.get() == 1 && !wasChangingConfigurations) {
            timeTrackingRepository.launch {
                timeTrackingRepository.setStartTime(currentTimestamp)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)

        if (!sharedPrefsStorage.isTimeTrackingEnabled()) return

        val currentTimestamp = System.currentTimeMillis()
        wasChangingConfigurations = activity.isChangingConfigurations
        // 0 means no activity remains started; a stop caused by a configuration change is skipped
        // because its activity is started again right after.
        if (startedCount.get() - stoppedCount.get() == 0 && !wasChangingConfigurations) {
            timeTrackingRepository.launch {
                timeTrackingRepository.setEndTime(currentTimestamp)
            }
        }
    }
}
