package app.api

/**
 * The configuration of the API calls.
 */
class ApiConfig
