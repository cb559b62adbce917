package app.core

/** The documents files' name for the response unwrapper. */
typealias ResponseUtils = app.network.ResponseUtils
