package app.onboard

/**
 * Where the instance URL being loaded came from.
 */
enum class DomainSource { CACHE, INPUT }
