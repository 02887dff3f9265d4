/*
 * Emits a reusable ProgressIndicatorNode into the composition and keeps its modifier, key hash,
 * progress and style in step with the arguments on each recomposition.
 */
package com.valtatia.ui.widget

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentCompositeKeyHashCode
import com.valtatia.ui.composition.ValtatiaComposable
import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.modifier.ValtatiaModifier

/**
 * Valtatia progress indicator composable. Backed by [ProgressIndicatorNode].
 */
@ValtatiaComposable
@Composable
public fun ProgressIndicator(
    modifier: ValtatiaModifier = ValtatiaModifier,
    progress: Float? = null,
    style: ProgressIndicatorStyle? = ProgressIndicatorStyle.Linear,
) {
    // The key hash is read during composition, outside the update lambda; init then applies it
    // only when the node is inserted, not on each recomposition.
    val currentCompositeKeyHash = currentCompositeKeyHashCode
    // Each set call applies a value only when it differs from the one applied before, so nullable
    // progress and style reach their setters unchanged, null included.
    ReusableComposeNode<ProgressIndicatorNode, Applier<Any>>(
        factory = { ProgressIndicatorNode() },
        update = {
            set(modifier, LayoutNode.SetModifier)
            init(currentCompositeKeyHash, LayoutNode.SetCompositeKeyHash)
            set(progress, ProgressIndicatorNode.setProgress)
            set(style, ProgressIndicatorNode.setStyle)
        },
    )
}
