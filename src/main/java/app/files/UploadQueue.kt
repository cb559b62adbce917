package app.files

import android.net.Uri
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The files waiting to be uploaded, in the order they were queued.
 */
class UploadQueue {
    private val queued = PublishSubject.create<Uri>()

    /** Each file queued from now on. */
    fun observe(): Observable<Uri> = queued
}
