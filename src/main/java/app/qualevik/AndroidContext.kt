package app.qualevik

import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext as koinAndroidContext

/** Koin's Android context, from a scope. */
fun Scope.androidContext() = koinAndroidContext()
