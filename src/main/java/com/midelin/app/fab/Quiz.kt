/*
 * Item action for quizzes: supplies its view id, action id, icon and label, and is enabled unless
 * constructed otherwise.
 */
package com.midelin.app.fab

import com.midelin.app.R

class Quiz(override val enabled: Boolean = true) : ItemAction() {

    override val viewId: Int = R.id.fam_quiz
    override val actionId: Int = ACTION_QUIZ
    override val iconResId: Int = R.drawable.ic_quiz
    override val labelResId: Int = R.string.label_quiz
}
