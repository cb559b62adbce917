package mappers

/** The answers' mappers. */
typealias ResponseMapper = app.onboard.ResponseMapper
