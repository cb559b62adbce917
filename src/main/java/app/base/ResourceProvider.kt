package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.repository.LiveDataProvider

/** A view model that reads its texts, translated, as LiveData. */
open class ResourceProvider(val translationsRepository: LiveDataProvider) : ViewModel() {
    fun getLiveString(res: Int): LiveData<String> = translationsRepository.getLiveString(res)
}
