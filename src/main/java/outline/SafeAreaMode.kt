package outline

/**
 * Controls the size of the safe area returned by [OutlineShape.getSafeAreaRect].
 */
enum class SafeAreaMode {
    /**
     * Leaves the whole angled region out of the safe area.
     */
    MINIMAL,
    /**
     * Puts the safe edge halfway across the angled region.
     */
    AT_CENTER
}
