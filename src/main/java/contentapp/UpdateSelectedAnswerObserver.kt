/*
 * Merges update results into deleteResult, the same stream as deletions, tagged 2.
 */
package contentapp

import androidx.lifecycle.LiveData

suspend fun ContentAppViewModel.observeUpdateResult(resultLiveData: LiveData<String>) {
    deleteResult.addSource(
        resultLiveData,
        DeleteAnswerResultObserver(this, 2)
    )
}
