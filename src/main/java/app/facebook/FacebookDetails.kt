/*
 * Holds the name and email read from a Facebook profile, either of which may be null, and compares
 * by value.
 */
package app.facebook

class FacebookDetails(
    val name: String? = null,
    val email: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FacebookDetails) return false

        if (name != other.name) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so an instance with both fields null hashes to 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FacebookDetails(name=$name, email=$email)"
    }
}
