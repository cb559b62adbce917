package com.quaranix.messenger.android.repository.impl

/** Rows the widget repository keeps in memory for the app's run, keyed by id; a row with a known id replaces the old one. */
class LocalStore<T : Any>(private val idOf: (T) -> String?) {
    private val rows = LinkedHashMap<String?, T>()

    @Synchronized fun insert(row: T) { rows[idOf(row)] = row }

    @Synchronized fun insertAll(rows: List<T>) = rows.forEach(::insert)

    @Synchronized fun findById(id: String?): T? = rows[id]

    @Synchronized fun all(): List<T> = rows.values.toList()
}
