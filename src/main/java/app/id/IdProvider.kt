package app.id

import java.util.UUID

/** A new random id for each event sent. */
class IdProvider {
    fun generateId(): String = UUID.randomUUID().toString()
}
