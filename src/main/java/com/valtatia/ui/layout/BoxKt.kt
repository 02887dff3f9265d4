package com.valtatia.ui.layout

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember
import com.valtatia.ui.composition.ValtatiaComposable
import com.valtatia.ui.modifier.ValtatiaModifier

/**
 * Declarative box container that stacks its [content] on top of each other.
 *
 * @param modifier Layout modifier.
 * @param contentAlignment How children are aligned inside the box.
 * @param content Children composed inside the [BoxScope].
 */
@ValtatiaComposable
@Composable
public fun Box(
    modifier: ValtatiaModifier = ValtatiaModifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // Read during composition, because the update block runs outside it and cannot query the key
    // hash itself.
    val compositeKeyHash = currentCompositeKeyHashCode
    // A reusable node lets Compose recycle a BoxNode instead of rebuilding it. init sets the key
    // hash once per node, while set reapplies alignment and modifier when they change.
    ReusableComposeNode<BoxNode, Applier<Any>>(
        factory = remember { { BoxNode() } },
        update = {
            set(contentAlignment, BoxNode.SetContentAlignment)
            set(modifier, LayoutNode.SetModifier)
            init(compositeKeyHash, LayoutNode.SetCompositeKeyHash)
        },
    ) {
        // Children run in the shared BoxScopeInstance receiver, so they become child nodes of this
        // BoxNode.
        BoxScopeInstance.content()
    }
}
