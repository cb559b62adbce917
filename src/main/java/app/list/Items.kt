package app.list

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import selection.ContactClick

/** A list of items, and the changes made to it. */
open class Items<T>(val items: MutableList<T>) : List<T> by items {
    val changes: Subject<ContactClick> = PublishSubject.create()
}
