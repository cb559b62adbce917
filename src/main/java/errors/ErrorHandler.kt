/*
 * Makes app.error.ErrorHandler available in the errors package; both names are one type.
 */
package errors

typealias ErrorHandler = app.error.ErrorHandler
