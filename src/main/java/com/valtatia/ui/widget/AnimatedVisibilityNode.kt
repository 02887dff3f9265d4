package com.valtatia.ui.widget

import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.layout.setter
import kotlinx.serialization.Serializable

/** The node of [AnimatedVisibility]: its children show while [visible], animated in and out. */
@Serializable
class AnimatedVisibilityNode(
    var visible: Boolean,
    var enter: EnterTransition = EnterTransition.FadeIn,
    var exit: ExitTransition = ExitTransition.FadeOut,
) : LayoutNode() {
    companion object {
        /**
         * Each goes through setter, so toggling visible or swapping a transition marks the node
         * changed.
         */
        val SetVisible: AnimatedVisibilityNode.(Boolean) -> Unit = setter { visible = it }
        val SetEnter: AnimatedVisibilityNode.(EnterTransition) -> Unit = setter { enter = it }
        val SetExit: AnimatedVisibilityNode.(ExitTransition) -> Unit = setter { exit = it }
    }
}

/** How content appears. */
@Serializable
sealed interface EnterTransition {
    /**
     * A data object, so it encodes as its type alone and decodes to this same instance.
     */
    @Serializable
    data object FadeIn : EnterTransition
}

/** How content disappears. */
@Serializable
sealed interface ExitTransition {
    @Serializable
    data object FadeOut : ExitTransition
}
