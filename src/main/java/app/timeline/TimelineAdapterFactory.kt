package app.timeline

import app.chat.message.SharedPrefsStorage
import app.attachments.dao.ContactDao
import app.decoration.TextWidget
import app.session.ScriptSession
import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds one adapter per TimelineFragment scope; the current user's contact is read once, when the
 * adapter is built.
 */
object TimelineAdapterFactory : (Scope, ParametersHolder) -> TimelineAdapter {

    /**
     * Positional arguments must keep the TimelineAdapter constructor's order; permissions combine
     * the create flag with ScriptSession.isEnabled().
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = p1.get<TimelineFragment>().let { fragment ->
        TimelineAdapter(
            fragment.viewLifecycleOwner,
            p1.get(),
            p1.get<ContactDao>().getContact(p1.get<SharedPrefsStorage>().getUserId()),
            p1.get<SharedPrefsStorage>(),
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
            p1.get<TextWidget>(),
            TimelinePermissions(p1.get<Boolean>(named("createTimelineItemPermission")),
                p1.get<ScriptSession>().isEnabled()),
            fragment,
            p1.get()
        )
    }
}
