/*
 * Produces a random UUID string, used as the generated sign-up password.
 */
package app.auth.signup

import java.util.UUID

class PasswordGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
