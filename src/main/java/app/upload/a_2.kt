package app.upload

/** ResultCallback, under the name the foreground handler gives it: made with the uploader, it offers it the stored uploads (kind 13). */
typealias a_2 = app.feature.callbacks.ResultCallback
