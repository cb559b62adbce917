/*
 * Lets entities code use entity.FileUpload without importing the entity package.
 */
package entities

typealias FileUpload = entity.FileUpload
