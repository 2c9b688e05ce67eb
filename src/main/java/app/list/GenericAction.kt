package app.list

/**
 * The adapter binds only the first action whose matches returns true.
 */
abstract class GenericAction(val callback: () -> Unit) {

    abstract fun matches(item: GenericItem): Boolean

    abstract fun getType(): ActionType
}
