/*
 * Holds a single SharedPrefsStorage and exposes it as a public property.
 */
package app.core

import app.chat.message.SharedPrefsStorage

internal class SharedPrefsHolder(
    val sharedPrefsStorage: SharedPrefsStorage,
)
