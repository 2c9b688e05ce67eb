/*
 * Renders the moderator row with a checkbox for hiding deleted posts and reports taps on it. The
 * holder themes the checkbox once and sets its checked state in bind. It holds a click
 * subscription until recycle disposes it.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.view.View
import android.widget.CheckBox

import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.theme.DiscussionThemeDecorator

import io.reactivex.disposables.Disposable

class ModeratorSettingsItemManager(
    private val themeDecorator: DiscussionThemeDecorator,
    private val hideDeletedCheckBoxClickCallback: () -> Unit
) : ViewHolderManager<ModeratorSettingsItem>() {

    override fun getLayout() = R.layout.item_moderator_settings

    override fun handles(item: Any?) = item is ModeratorSettingsItem

    override fun createViewHolder(view: View): BaseViewHolder<ModeratorSettingsItem> = ModerationSettingsItemViewHolder(view)

    private inner class ModerationSettingsItemViewHolder(
        view: View
    ) : BaseViewHolder<ModeratorSettingsItem>(view) {

        private val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
        private var disposable: Disposable? = null

        init {
            themeDecorator.decorateCheckBox(checkBox)
        }

        override fun bind(item: ModeratorSettingsItem) {
            // The checked state is reset from the item on every bind, so a toggle the user made is
            // replaced by the item's value when the row is bound again. The callback takes no
            // argument and learns only that a click happened.
            checkBox.isChecked = item.shouldHideDeletedPosts
            disposable = checkBox
                .clicks()
                .subscribe { hideDeletedCheckBoxClickCallback() }
        }

        override fun recycle() {
            disposable?.dispose()
            disposable = null
        }
    }
}
