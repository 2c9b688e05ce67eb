/*
 * Class reference that compares and hashes by its Java class alone and ignores moduleName. It
 * renders as the class followed by a note that Kotlin reflection is unavailable.
 */
package runtime

internal class ClassReference(override val jClass : Class<*>, private val moduleName : String) : ClassBasedDeclarationContainer {
    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"
}
