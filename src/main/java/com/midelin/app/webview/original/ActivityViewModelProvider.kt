/*
 * Supplies, on each call, a Koin-backed factory that creates ArticleViewModel instances, resolving
 * their dependencies from the activity's Koin scope with the stored qualifier and parameters.
 */
package com.midelin.app.webview.original

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelProvider
import app.article.presentation.ArticleViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition

// Builds the view model factory for ArticleViewModel using the activity's scope.
@OptIn(KoinInternalApi::class)
class ActivityViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?,
    private val activity: ComponentActivity,
) : (() -> ViewModelProvider.Factory) {

    /**
     * Each call builds a new KoinViewModelFactory, and the activity's scope is fetched through
     * getKoinScope at call time rather than at construction.
     */
    override fun invoke(): ViewModelProvider.Factory =
        KoinViewModelFactory(ArticleViewModel::class, activity.getKoinScope(), qualifier, parameters)
}
