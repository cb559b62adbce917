package b1

/** Paging 2's PagedList. */
typealias k_2<T> = androidx.paging.PagedList<T>
