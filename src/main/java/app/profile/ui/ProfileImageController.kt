package app.profile.ui

import app.channel2.FileUploadInteractor
import app.chat.message.SharedPrefsStorage
import io.reactivex.rxjava3.core.Scheduler

/** Saves the current user's avatar and cover image, on [scheduler]. */
class ProfileImageController(
    @JvmField val uploadInteractor: FileUploadInteractor,
    @JvmField val currentUserHolder: SharedPrefsStorage,
    @JvmField val scheduler: Scheduler
)
