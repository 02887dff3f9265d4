package com.valtatia.ui.composition

import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.layout.LayoutNodePatch
import kotlinx.serialization.Serializable

/**
 * What the producer emits on the outbound flow. [Patches] carries a list of
 * [LayoutNodePatch]es; [FullTree] carries the whole tree, emitted e.g. after
 * a resync request.
 */
@Serializable
sealed class ValtatiaOutput {
    /**
     * Incremental changes since the previous output; may be dropped if superseded before delivery.
     */
    @Serializable
    data class Patches(val patches: List<LayoutNodePatch>) : ValtatiaOutput()
    /**
     * Complete tree; a consumer can discard earlier state on receiving it.
     */
    @Serializable
    data class FullTree(val root: LayoutNode) : ValtatiaOutput()
}
