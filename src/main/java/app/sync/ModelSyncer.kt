package app.sync

/** The model syncer, as the contact search names it. */
typealias ModelSyncer = app.data.ModelSyncer
