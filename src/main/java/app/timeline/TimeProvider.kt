/*
 * Makes app.util's TimeProvider available under the app.timeline package.
 */
package app.timeline

typealias TimeProvider = app.util.TimeProvider
