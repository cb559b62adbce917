package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import repository.TranslationsRepository

/** A view model that reads its texts as LiveData from the translations. */
open class ResourceProvider(private val translationsRepository: TranslationsRepository) : ViewModel() {
    fun getLiveString(resId: Int): LiveData<String> = translationsRepository.getLiveString(resId)
}
