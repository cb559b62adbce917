/*
 * Makes menu.MoreOptionItem available under the app.options package.
 */
package app.options

typealias MoreOptionItem = menu.MoreOptionItem
