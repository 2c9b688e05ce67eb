/*
 * Tracks one focus target's state and keeps it consistent with the focus properties declared above
 * it. When the node is focused, updateFocusProperties reads those properties inside observeReads,
 * so a change to them reruns onObserverModelUpdate, and the owner is forced to clear focus if the
 * node can no longer be focused. fetchFocusProperties walks up from the node, applying property
 * modifiers until it meets the next focus target. onReset either clears focus or queues ancestor
 * focus event nodes for invalidation. The singleton element creates nodes and never changes them.
 */
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.BeyondBoundsLayout
import androidx.compose.ui.layout.ModifierLocalBeyondBoundsLayout
import androidx.compose.ui.modifier.ModifierLocalNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.visitAncestors

internal class FocusTargetModifierNode :
    Modifier.Node(),
    ObserverModifierNode,
    ModifierLocalNode {
    /**
     * Mutable backing for focusState, which exposes it read-only; onReset moves it from
     * ActiveParent to Inactive.
     */
    var focusStateImpl = FocusStateImpl.Inactive

    /**
     * The state is captured first so that a focus event fires only when updateFocusProperties
     * actually changed it, for example when clearing focus moves this node out of Active.
     */
    override fun onObserverModelUpdate() {
        val previousFocusState = focusState
        updateFocusProperties()
        if (previousFocusState != focusState) {
            fireFocusEvent(this)
        }
    }

    fun updateFocusProperties() {
        // Only Active or Captured nodes register observed reads, so an unfocused node gets no
        // model updates from this path.
        if (focusState == FocusStateImpl.Active || focusState == FocusStateImpl.Captured) {
            lateinit var focusProperties: FocusProperties
            // Every property read made inside this block is observed, so a later change to those
            // properties triggers onObserverModelUpdate again.
            observeReads {
                focusProperties = fetchFocusProperties()
            }

            if (!focusProperties.canFocus) {
                requireOwner().focusOwner.clearFocus(force = true)
            }
        }
    }

    val focusState: FocusState
        get() = focusStateImpl

    val beyondBoundsLayout: BeyondBoundsLayout?
        get() = ModifierLocalBeyondBoundsLayout.current

    fun fetchFocusProperties(): FocusProperties {
        val focusProperties = FocusPropertiesImpl()
        // Collects properties from ancestors up to the nearest focus target.
        visitAncestors(Nodes.FocusProperties or Nodes.FocusTarget) {
            // The walk stops at the nearest ancestor focus target, so property modifiers above
            // that target are not applied to this node.
            if ((Nodes.FocusTarget.mask and it.kindSet) != 0) return focusProperties
            // Any non-target node that matches the mask must be a properties node, or the check
            // throws IllegalStateException.
            check(it is FocusPropertiesModifierNode)
            it.modifyFocusProperties(focusProperties)
        }
        return focusProperties
    }

    fun clearFocusedChildren() {
        visitAncestors(Nodes.FocusEvent or Nodes.FocusTarget) {
            // Focus target nodes are skipped; only focus event nodes get invalidated.
            if ((Nodes.FocusTarget.mask and it.kindSet) != 0) return@visitAncestors
            check(it is FocusEventModifierNode)
            // Focus targets are skipped rather than ending the walk, so focus event nodes above
            // other targets are queued with the owner as well.
            requireOwner().focusOwner.scheduleInvalidation(it)
        }
    }

    override fun onReset() {
        // Focused states force the owner to clear focus, while the two unfocused states only
        // invalidate ancestor focus event nodes.
        when (focusState) {
            FocusStateImpl.Active, FocusStateImpl.Captured -> requireOwner().focusOwner.clearFocus(force = true)
            FocusStateImpl.ActiveParent -> {
                clearFocusedChildren()
                // Only ActiveParent is reset to Inactive here; the Inactive branch leaves the
                // state as it is.
                focusStateImpl = FocusStateImpl.Inactive
            }
            FocusStateImpl.Inactive -> clearFocusedChildren()
        }
    }

    object FocusTargetModifierElement : ModifierNodeElement<FocusTargetModifierNode>() {
        override fun create() = FocusTargetModifierNode()

        /**
         * The element has no parameters, so the existing node is returned unchanged.
         */
        override fun update(node: FocusTargetModifierNode) = node

        /**
         * Equality is identity and the hash is a fixed constant, so all uses of this single object
         * compare equal.
         */
        override fun equals(other: Any?): Boolean = other === this

        override fun hashCode() = 1739042953
    }
}
