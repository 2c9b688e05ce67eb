/*
 * Holds one followed fandom's display data, with a hand-written equals and hashCode over name, id,
 * image, chosen and color. Two snapshots that differ only in interaction time count as the same
 * value.
 */
package w6

data class FollowedFandom(
  val name: String,
  val id: String,
  val image: String?,
  val chosen: Boolean,
  val lastInteractionTime: Long,
  val color: Int
) {

  // lastInteractionTime is deliberately left out of equality and hashing
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as FollowedFandom

    if (name != other.name) return false
    if (id != other.id) return false
    if (image != other.image) return false
    if (chosen != other.chosen) return false
    return color == other.color
  }

  /**
   * Uses the usual 31-multiplier hash over exactly the fields equals checks, so equal objects hash
   * alike; a null image adds 0.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + (image?.hashCode() ?: 0)
    result = 31 * result + chosen.hashCode()
    result = 31 * result + color
    return result
  }
}
