package settings

/**
 * Action for a change in a switch item
 */
data class SwitchAction(
  val item: SwitchItem,
  val oldValue: Boolean,
  val newValueSetter: (Boolean) -> Unit
)
