package app.core

import java.util.UUID

/** Makes the ids of rows made on the device. */
class UniqueIdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
