/*
 * Rewrites adapter list items after a post edit. modify runs a DiscussionItemModifier over every
 * item. threadModifier builds a modifier that puts the edited post's content into the matching
 * thread and returns all other items as they were.
 */
package com.cydanix.discussions.shared

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.data.EditPostPayload
import com.cydanix.discussions.data.PostCreatorTransformation
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.mapper.SectionsParser

/**
 * Returns a new list of the same size and order, with each item replaced by what the modifier
 * returns for it.
 */
fun List<AdapterItem>.modify(itemModifier: DiscussionItemModifier): List<AdapterItem> =
    toMutableList()
        .map {
            itemModifier.modify(it)
        }

/**
 * The returned modifier captures payload and sectionsParser, so each instance applies one edit.
 */
fun threadModifier(payload: EditPostPayload, sectionsParser: SectionsParser) =
    object : DiscussionItemModifier {
        override fun modify(adapterItem: AdapterItem): AdapterItem {
            // Only a Thread whose postId equals the edited post's id is rebuilt; if several share
            // that id, each is rebuilt.
            if (adapterItem is Thread && adapterItem.postId == payload.postId) {
                // Sections are parsed again from the new title, JSON model and attachments, with
                // an empty string as the fourth argument.
                val sections = sectionsParser.parse(
                    payload.title,
                    payload.jsonModel,
                    payload.postId,
                    String.EMPTY,
                    payload.attachments
                )

                // lastEditor is transformed only when present; otherwise null is passed to with.
                return adapterItem.with(
                    payload.title,
                    payload.jsonModel,
                    payload.attachments,
                    payload.lastEditor?.let { PostCreatorTransformation.transform(it) },
                    payload.category,
                    payload.tags,
                    sections
                )
            }

            // Items that don't match are returned as the same instance.
            return adapterItem
        }
    }
