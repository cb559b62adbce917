package base

/** A view model that reads its texts as LiveData, under the name the news view model imports. */
typealias ResourceProvider = app.base.ResourceProvider
