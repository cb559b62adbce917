package base

/** The app's base activity, under the name the screens import. */
typealias BaseActivity = app.base.BaseActivity
