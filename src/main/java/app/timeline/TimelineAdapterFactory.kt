/*
 * Koin definition that assembles the TimelineAdapter from the scoped TimelineFragment and other
 * entries in the scope. The fragment is passed in eleven argument positions, so it must implement
 * every type those parameters take. The current user's contact comes from ContactDao, looked up
 * with the user id held in SharedPrefsStorage. The permissions pair the named
 * createTimelineItemPermission flag with whether the ScriptSession is enabled. Reading
 * viewLifecycleOwner throws unless the fragment's view exists, so the adapter must be resolved
 * while that view is alive.
 */
package app.timeline

import app.chat.message.SharedPrefsStorage
import app.attachments.dao.ContactDao
import app.widget.GridSpaceItemDecoration
import app.session.ScriptSession
import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object TimelineAdapterFactory : (Scope, ParametersHolder) -> TimelineAdapter {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.get<TimelineFragment>().let { fragment ->
        TimelineAdapter(
            fragment.viewLifecycleOwner,
            scope.get(),
            scope.get<ContactDao>().getContact(scope.get<SharedPrefsStorage>().getUserId()),
            scope.get<SharedPrefsStorage>(),
            fragment,
            fragment,
            fragment,
            fragment,
            fragment,
            fragment,
            fragment,
            fragment,
            fragment,
            fragment,
            scope.get<GridSpaceItemDecoration>(),
            TimelinePermissions(scope.get<Boolean>(named("createTimelineItemPermission")),
                scope.get<ScriptSession>().isEnabled()),
            fragment,
            scope.get()
        )
    }
}
