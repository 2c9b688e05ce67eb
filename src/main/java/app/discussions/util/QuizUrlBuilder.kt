/*
 * Appends a fixed quiz-creation path and query to a domain.
 */
package app.discussions.util

class QuizUrlBuilder {
    fun buildQuizUrl(domain: String): String {
        return "$domain/f?createPost=quiz&forceWebview=true"
    }
}
