/*
 * Builds a quiz-creation URL by appending a fixed path and query string to the domain exactly as
 * it is given.
 */
package com.cydanix.discussions.utils

import javax.inject.Inject

class QuizUrlGenerator @Inject constructor() {

    fun generateQuizUrl(domain: String): String {
        return "${domain}/f?createPost=quiz&forceWebview=true"
    }
}
