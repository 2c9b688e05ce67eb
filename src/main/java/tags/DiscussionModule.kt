/*
 * Koin definitions scoped to DiscussionFragment, so each dialog instance gets its own
 * TagPickerState, ThemeApplier and adapter.
 */
package tags

import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import app.list.CategoryListAdapter
import discussion.theme.ThemeApplier

// Definitions living in the scope of the article tags dialog.
val module = module(moduleDeclaration = {
    val discussionScope = TypeQualifier(DiscussionFragment::class)

    scope(discussionScope) {

        scoped { TagPickerState() }

        scoped { params ->
            val tagPickerState: TagPickerState = get()
            // Reads the theme the fragment stored, so it must be resolved after that assignment.
            ThemeApplier(tagPickerState.theme)
        }

        scoped { params ->

            val tagPickerState: TagPickerState = get()

            CategoryListAdapter(listOf(
                    ArticleTagsAdapterDelegate(tagPickerState.clickCallback)
            ))
        }
    }
})
