/*
 * Gives the timeline item model a name in this package.
 */
package app.data

typealias TimelineItem = model.TimelineItem
