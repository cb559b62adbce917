/*
 * Makes repository.LikesRepository available under the app.repository package.
 */
package app.repository

typealias LikesRepository = repository.LikesRepository
