package share

/** The share's view model, under the name ObserverCallback gives it. */
typealias ShareViewModel = app.share.ShareViewModel
