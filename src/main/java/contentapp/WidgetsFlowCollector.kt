package contentapp

import app.model.Widget
import app.repository.Resource
import kotlinx.coroutines.flow.FlowCollector

class WidgetsFlowCollector(
    private val viewModel: ContentAppViewModel
) : FlowCollector<Resource<List<Widget>>> {

    override suspend fun emit(value: Resource<List<Widget>>) {
        // Loading emissions with null data change nothing, so loading stays true; a finished
        // load (a success or an error) clears it, with or without data.
        value.data?.let {
            viewModel.widgets.value = it

            viewModel.loading.value = false

        }
        if (value !is Resource.Loading) viewModel.loading.value = false

    }
}
