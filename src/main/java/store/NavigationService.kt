/*
 * Lets package store name app.files.NavigationService as NavigationService.
 */
package store

typealias NavigationService = app.files.NavigationService
