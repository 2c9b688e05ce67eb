/*
 * Builds a copy with a new position, since itemPosition is fixed at construction; the when
 * expression must name every ClickInfo subclass to compile.
 */
package app.feed3

class ClickInfoMapper {

    fun withPosition(position: Int, clickInfo: ClickInfo): ClickInfo = when (clickInfo) {
        is OriginalContentClickInfo -> clickInfo.copy(position = position)
        is UrlClickInfo -> clickInfo.copy(position = position)
        is VideoClickInfo -> clickInfo.copy(position = position)
        is AdClickInfo -> clickInfo.copy(position = position)
        is ImageClickInfo -> clickInfo.copy(position = position)
    }
}
