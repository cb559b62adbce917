/*
 * Lets entities code use entity.Message under its own package name.
 */
package entities

typealias Message = entity.Message
