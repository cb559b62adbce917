/*
 * Declares ContentHolder, a class with no members or state.
 */
package app.input

class ContentHolder
