/*
 * Wires the interests screen into a Koin scope tied to InterestVerticalActivity, so one state,
 * presenter and adapter are shared per activity scope. The presenter and adapter read vertical
 * from the scoped state when first resolved, so the activity must assign it before either is
 * requested. Selected is read once at construction, so later changes to the state never reach the
 * presenter.
 */
package app.interests6

import app.interest2.InterestDelegate
import app.interests.presentation.ComponentSeeAll
import app.list.CategoryListAdapter
import app.list.GenericItemAdapter
import com.midelin.app.management.vertical.InterestVerticalActivity
import org.koin.dsl.module
import org.koin.core.module.Module

val interestsModule: Module = module {
    scope<InterestVerticalActivity> {
        scoped<InterestSelectionState> { InterestSelectionState() }
        scoped<InterestsPresenter> {
            InterestsPresenter(get<InterestSelectionState>().vertical,
                    get<InterestSelectionState>().selected,
                    get(),
                    get(),
                    get())
        }
        scoped<CategoryListAdapter> {
            CategoryListAdapter(listOf(
                    InterestDelegate(get<InterestsPresenter>(),
                            get(),
                            ComponentSeeAll(get<InterestSelectionState>().vertical.slug)),
                    GenericItemAdapter(get())))
        }
    }
}
