/*
 * Gives model.Contact a name in the entity package; both names are the same type.
 */
package entity

typealias Contact = model.Contact
