package app.data

/**
 * The stored models of the instance.
 */
class ModelRepository
