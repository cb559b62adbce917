package entities

typealias Contact = model.Contact

/** A contact known by its id, name and type only. */
fun Contact(id: String, created: Long, displayName: String, typeName: String) = model.Contact(id, created, displayName, typeName)
