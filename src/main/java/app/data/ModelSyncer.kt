package app.data

/**
 * Brings the stored models in line with the server.
 */
class ModelSyncer
