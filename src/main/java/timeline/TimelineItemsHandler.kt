package timeline

import android.content.Context
import app.channel.TextCallback
import app.channel2.TimelineInteractor
import app.chat.message.SharedPrefsStorage
import errors.ErrorHandler

/**
 * The post composer's scoped handler of timeline items (createitem.TimelineItemFactory makes it;
 * the composer's screen is the context and the text callback). Nothing calls a member of it yet,
 * so it holds only what it is made with.
 */
class TimelineItemsHandler(
    val timelineInteractor: TimelineInteractor,
    val context: Context,
    val errorHandler: ErrorHandler,
    val sharedPrefsStorage: SharedPrefsStorage,
    val textCallback: TextCallback,
)
