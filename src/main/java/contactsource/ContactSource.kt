package contactsource

/** The error handler the selection's paged source reports to, under the name the group module gets it by. */
typealias ContactSource = app.error.ErrorHandler
