package app.prefs

/** The type a stored setting is written as. */
enum class PreferenceType { STRING, INTEGER, LONG, BOOLEAN }
