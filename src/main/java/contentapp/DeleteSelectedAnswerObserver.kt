/*
 * Merges a delete-result LiveData into deleteResult through DeleteAnswerResultObserver, tagged 1.
 */
package contentapp

import androidx.lifecycle.LiveData

suspend fun ContentAppViewModel.observeDeleteResult(deleteResultLiveData: LiveData<String>) {
    deleteResult.addSource(
        deleteResultLiveData,
        DeleteAnswerResultObserver(this, 1)
    )
}
