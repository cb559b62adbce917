/*
 * Koin definition that loads timeline items from TimelineItemDao for the scope's named senderId
 * and maps the result through ResultMapper.UNWRAP_FILE.
 */
package app.timeline

import app.dao.TimelineItemDao
import app.database.ResultMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object TimelineItemsQuery {

    operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<TimelineItemDao>().getTimelineItems(scope.get<String>(named("senderId"))).map(ResultMapper.UNWRAP_FILE)
}
