/*
 * Gives the details fragment a second name within this package.
 */
package community

typealias CommunityDetailFragment = app.ui.callbacks.CommunityDetailsFragment
