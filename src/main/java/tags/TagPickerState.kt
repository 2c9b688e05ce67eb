/*
 * Holds the click handler and theme that the fragment sets for its scoped definitions.
 */
package tags

import com.cydanix.discussions.data.tag.ArticleTag
import discussion.theme.DiscussionTheme

class TagPickerState {

    lateinit var clickCallback: (articleTag: ArticleTag) -> Unit

    lateinit var theme: DiscussionTheme

}
