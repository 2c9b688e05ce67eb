/*
 * Registers per-dialog instances, so the holder, styling object and list adapter live and die with
 * each CategoryPickerDialog scope.
 */
package discussion.category

import app.list.CategoryListAdapter
import org.koin.core.module.Module
import org.koin.dsl.module
import discussion.theme.ThemeApplier

private val module = module {
    scope<CategoryPickerDialog> {
        scoped { ThemeHolder() }
        scoped { ThemeApplier(get<ThemeHolder>().theme) }
        scoped { CategoryListAdapter(listOf(CategoryAdapter(get()))) }
    }
}

fun getModule(): Module = module
