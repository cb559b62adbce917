/*
 * Aliases that give three types from other packages names in app.model.
 */
package app.model

typealias TimelineItem = model.TimelineItem
typealias Sender = com.quaranix.messenger.android.io.persistence.data.Sender
typealias BlogArticleEntity = entity.BlogArticleEntity
