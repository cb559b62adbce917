package model

/** A contact known only by its id, name, type and creation time: active, internal, without images. */
fun Contact(id: String, created: Long, displayName: String, typeName: String) =
    Contact(id, displayName, created, created, typeName, null, null, true, null, null, false)
