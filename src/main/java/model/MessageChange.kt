/*
 * Lets code in the model package use app.model.MessageChange as the same type.
 */
package model

typealias MessageChange = app.model.MessageChange
