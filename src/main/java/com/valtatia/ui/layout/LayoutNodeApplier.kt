package com.valtatia.ui.layout

import androidx.compose.runtime.AbstractApplier

/**
 * Joins a composition to the tree under [root]: every change to a child list marks its parent
 * changed, and [onChangesApplied] runs after each batch of changes.
 */
internal class LayoutNodeApplier(
    root: RootNode,
    private val onChangesApplied: () -> Unit,
) : AbstractApplier<LayoutNode>(root) {
    /**
     * Starts at 1, as 0 is the root's and the applier never inserts the root.
     */
    private var nextId = 1

    // Ids are given top-down, as nodes are created, so a parent's id is below its children's.
    override fun insertTopDown(index: Int, instance: LayoutNode) {
        // Only the id is set here; the node joins its parent's list in insertBottomUp.
        instance.id = nextId++
    }

    override fun insertBottomUp(index: Int, instance: LayoutNode) {
        current.children.add(index, instance)
        current.changed = true
    }

    override fun remove(index: Int, count: Int) {
        current.children.remove(index, count)
        current.changed = true
    }

    override fun move(from: Int, to: Int, count: Int) {
        current.children.move(from, to, count)
        current.changed = true
    }

    /**
     * The root is emptied and marked changed, so the next output replaces its whole tree.
     */
    override fun onClear() {
        root.children.clear()
        root.changed = true
    }

    /**
     * Runs once per applied batch, after all of that batch's inserts, removes and moves.
     */
    override fun onEndChanges() = onChangesApplied()
}
