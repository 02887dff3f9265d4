/*
 * Emits an icon as a reusable IconNode: it converts the ImageVector once, then pushes the
 * modifier, composite key hash, converted vector and tint onto the node through setter keys.
 */
package com.valtatia.ui.widget

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.valtatia.ui.composition.ValtatiaComposable
import com.valtatia.ui.graphics.toVectorIcon
import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.modifier.ValtatiaModifier

/** Emits an [IconNode] that draws [imageVector], converted once per vector. */
@ValtatiaComposable
@Composable
fun Icon(
    imageVector: ImageVector,
    modifier: ValtatiaModifier = ValtatiaModifier,
    tint: Color = Color.Unspecified,
) {
    // Keyed on imageVector, so the conversion reruns only when an unequal vector arrives and is
    // otherwise reused across recompositions.
    val vector = remember(imageVector) { imageVector.toVectorIcon() }
    // This is read here because the update block is not composable, and init applies it only when
    // the node is created or reused.
    val hashKey = currentCompositeKeyHashCode
    ReusableComposeNode<IconNode, Applier<Any>>(
        factory = { IconNode() },
        update = {
            set(modifier, LayoutNode.SetModifier)
            init(hashKey, LayoutNode.SetCompositeKeyHash)
            set(vector, IconNode.SetVector)
            set(tint, IconNode.SetTint)
        },
    )
}
