/*
 * Sealed root of article load outcomes, such as ArticleSuccess and ArticleFailureResponse.
 */
package app.feed.article

internal sealed class ArticleResult
