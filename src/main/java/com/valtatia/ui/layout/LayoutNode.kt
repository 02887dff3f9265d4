package com.valtatia.ui.layout

import com.valtatia.ui.modifier.ValtatiaModifier
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A node of the layout tree that a Valtatia composition builds and a client shows. Every node
 * class is registered in [ValtatiaLayoutJson], which encodes it with its properties, its
 * [modifier] chain and its [children].
 */
@Serializable
abstract class LayoutNode {
    /** Unique in its tree and kept while the node lives; the root's is 0. */
    var id: Int = 0
        /**
         * Set by LayoutNodeApplier when the node is inserted.
         */
        internal set

    /** The composition position that emitted this node, set once when it is created. */
    var compositeKeyHash: Long = 0
        internal set

    var modifier: ValtatiaModifier = ValtatiaModifier
        internal set

    /**
     * Edited by LayoutNodeApplier, which marks this node changed with each edit.
     */
    val children: MutableList<LayoutNode> = mutableListOf()

    /** Whether this node's own properties or child list changed since the last output. */
    @Transient
    internal var changed: Boolean = true

    /**
     * Adds to [patches] one patch for each top-most changed node of this subtree, so nothing
     * inside a patched node is sent twice, and clears every change mark in it.
     */
    internal fun collectPatches(patches: MutableList<LayoutNodePatch>, insidePatch: Boolean = false) {
        // A changed parent with a changed child gives one patch, for the parent, since that patch
        // already carries the child.
        val patched = changed && !insidePatch
        if (patched) patches += LayoutNodePatch(this)
        // Cleared inside patched subtrees too, so the next frame starts with no marks left over.
        changed = false
        children.forEach { it.collectPatches(patches, insidePatch || patched) }
    }

    /** The setters that the widgets hand to `Updater.set` and `init`. */
    companion object {
        /**
         * Through setter, so a new modifier or key marks the node changed.
         */
        val SetModifier: LayoutNode.(ValtatiaModifier) -> Unit = setter { modifier = it }
        val SetCompositeKeyHash: LayoutNode.(Long) -> Unit = setter { compositeKeyHash = it }
    }
}

/**
 * A setter for `Updater.set`: Compose calls it only with a value that differs from the last one,
 * so it stores the value and marks the node changed.
 */
internal fun <N : LayoutNode, V> setter(assign: N.(V) -> Unit): N.(V) -> Unit = {
    assign(it)
    changed = true
}

/** The root of one composed tree. */
@Serializable
class RootNode : LayoutNode()

/** Replaces the client's node of the same id with [node] and its whole subtree. */
@Serializable
data class LayoutNodePatch(val node: LayoutNode)
