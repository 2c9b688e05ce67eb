package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import app.feed.article.ArticleRepository

class KoinLookupArticleRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Resolves ArticleRepository on every call; this class holds no cached instance.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(ArticleRepository::class, qualifier, parameters)
}
