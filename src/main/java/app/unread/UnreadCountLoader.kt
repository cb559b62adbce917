package app.unread

import app.data.MessageDaoWrapper
import app.model.UnreadCount
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/** The id of the channel's first unread message from others, empty when none is unread. */
class UnreadCountLoader(private val messageDaoWrapper: MessageDaoWrapper, private val channelId: String, private val contactId: String) :
    Function<UnreadCount, Observable<String>> {
    override fun apply(unreadCount: UnreadCount): Observable<String> =
        if (unreadCount.count == 0L) Observable.just("")
        else Observable.fromPublisher(messageDaoWrapper.messageDao.findLastMessageIdBeforeOffset(channelId, contactId, unreadCount.count - 1).take(1))
}
