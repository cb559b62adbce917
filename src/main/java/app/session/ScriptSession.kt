/*
 * Makes app.script's ScriptSession available under the app.session package.
 */
package app.session

typealias ScriptSession = app.script.ScriptSession
