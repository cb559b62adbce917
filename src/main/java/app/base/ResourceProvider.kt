package app.base

import androidx.lifecycle.ViewModel
import app.repository.LiveDataProvider

/** A view model that gives its screen the app's strings as LiveData. */
open class ResourceProvider(val translationsRepository: LiveDataProvider) : ViewModel()
