package com.valtatia.ui.layout

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/** The node of a [Box]: its children stack, aligned by [contentAlignment]. */
@Serializable
class BoxNode(var contentAlignment: Alignment = Alignment.TopStart) : LayoutNode() {
    companion object {
        /**
         * Goes through setter, so a new alignment marks the node changed for the next output.
         */
        val SetContentAlignment: BoxNode.(Alignment) -> Unit = setter { contentAlignment = it }
    }
}

/** The receiver of [Box]'s content. */
@Immutable
interface BoxScope

/**
 * Holds no state, so one instance serves every Box's content.
 */
internal object BoxScopeInstance : BoxScope
