/*
 * Describes the quiz entry of the floating action menu: view id, action id 3, icon and label;
 * enabled by default.
 */
package ui.fab

import com.midelin.app.R

/**
 * Quiz action in Floating Action Menu
 */
class QuizAction(
    override val isEnabled: Boolean = true,
) : FabAction() {
    override val viewId: Int = R.id.fam_quiz
    override val actionId: Int = 3
    override val iconRes: Int = R.drawable.ic_quiz
    override val labelRes: Int = R.string.label_quiz
}
