/*
 * Emits a reusable AnimatedVisibilityNode into the tree. The node is created with the initial
 * visibility, and each recomposition pushes changed modifier, visibility and transition values
 * into it through the update setters. The content lambda composes as the node's children.
 */
package com.valtatia.ui.widget

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentCompositeKeyHashCode
import com.valtatia.ui.composition.ValtatiaComposable
import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.modifier.ValtatiaModifier

@ValtatiaComposable
@Composable
fun AnimatedVisibility(
    visible: Boolean,
    modifier: ValtatiaModifier = ValtatiaModifier,
    enter: EnterTransition = EnterTransition.FadeIn,
    exit: ExitTransition = ExitTransition.FadeOut,
    content: @Composable () -> Unit
) {
    // This is read during composition, outside the update block. It is applied with init, so it is
    // written only when the node is created or reused, not on every recomposition.
    val compositeKeyHash = currentCompositeKeyHashCode
    ReusableComposeNode<AnimatedVisibilityNode, Applier<Any>>(
        factory = { AnimatedVisibilityNode(visible) },
        update = {
            set(modifier, LayoutNode.SetModifier)
            set(visible, AnimatedVisibilityNode.SetVisible)
            set(enter, AnimatedVisibilityNode.SetEnter)
            set(exit, AnimatedVisibilityNode.SetExit)
            init(compositeKeyHash, LayoutNode.SetCompositeKeyHash)
        },
        content = { content() }
    )
}
