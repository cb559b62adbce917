/*
 * Lets domain code use app.channel2.TimelineInteractor under its own package name.
 */
package domain

typealias TimelineInteractor = app.channel2.TimelineInteractor
