package contentapp

import androidx.lifecycle.Observer

/** Hands a poll answer's result on to the view model's deleteResult; tag 1 = delete, 2 = update. */
class DeleteAnswerResultObserver(private val viewModel: ContentAppViewModel, val tag: Int) : Observer<String> {
    override fun onChanged(value: String) {
        viewModel.deleteResult.value = value
    }
}
