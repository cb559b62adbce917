package i1

/** A query written out in SQL. */
typealias a_2 = androidx.sqlite.db.SimpleSQLiteQuery
