/*
 * Contract shared by feed cards: list identity, theme, attribution, optional tags and image, a
 * link URL and a date.
 */
package app.feed.card3

import app.list.ListItem
import com.midelin.app.feed.data.Tag
import java.util.Date

public interface Card : ListItem {

  public val id: String

  public val themeId: String

  public val attribution: String

  public val tags: List<Tag>?

  public val imageUrl: String?

  public val fandomUrl: String

  public val date: Date
}
