/*
 * Makes app.channel2's TimelineInteractor available under the app.repository package.
 */
package app.repository

typealias TimelineInteractor = app.channel2.TimelineInteractor
