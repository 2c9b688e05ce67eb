/*
 * Koin module that builds TagEventViewModel. Callers must supply at least one parameter, which is
 * used as it[0] for the TagScreenTracker.
 */
package app.tag.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import tagevent.TagEventViewModel
import tagscreen.TagScreenTracker

private val tagViewModelModule = module {
    viewModel {
        TagEventViewModel(TagScreenTracker(get(), it[0]), get())
    }
}

fun getModule() = tagViewModelModule
