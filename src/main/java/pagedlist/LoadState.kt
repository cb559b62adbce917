package pagedlist

/** Where the loading of a list stands. */
enum class LoadState { LOADING, LOADED, EMPTY, ERROR }
