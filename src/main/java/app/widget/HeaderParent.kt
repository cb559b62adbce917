package app.widget

/** The coordinator layout a contact list's header is built in. */
typealias HeaderParent = org.jetbrains.anko.design._CoordinatorLayout
