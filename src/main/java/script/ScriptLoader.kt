/*
 * Declares the class ScriptLoader, with no parameters, members or behaviour.
 */
package script

class ScriptLoader
