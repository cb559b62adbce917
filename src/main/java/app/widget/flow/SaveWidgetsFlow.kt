/*
 * Saves the given widgets through the repository's widget DAO in one insertAll call, then emits
 * the same list to the collector.
 */
package app.widget.flow

import com.quaranix.messenger.android.repository.impl.WidgetRepositoryImpl
import database.WidgetEntity
import kotlinx.coroutines.flow.FlowCollector

class SaveWidgetsFlow(
    private val repository: WidgetRepositoryImpl,
    private val widgets: List<WidgetEntity>
) {

    suspend operator fun invoke(collector: FlowCollector<List<WidgetEntity>>) {
        repository.widgetDao.insertAll(widgets)
        collector.emit(widgets)
    }

}
