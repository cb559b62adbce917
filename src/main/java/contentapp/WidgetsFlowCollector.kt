package contentapp

import app.model.Widget
import app.repository.Resource
import kotlinx.coroutines.flow.FlowCollector

class WidgetsFlowCollector(
    private val viewModel: ContentAppViewModel
) : FlowCollector<Resource<List<Widget>>> {

    override suspend fun emit(value: Resource<List<Widget>>) {
        // Emissions with null data change nothing, so loading stays true.
        value.data?.let {
            viewModel.widgets.value = it

            viewModel.loading.value = false

        }

    }
}
