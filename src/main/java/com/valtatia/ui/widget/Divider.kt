/*
 * Emits a divider node into the composition, with the horizontal or vertical style fixed when the
 * node is built. Each composable reads its composite key hash, remembers a factory keyed on
 * thickness, and then applies the modifier, key hash and thickness through the node's setters.
 */
package com.valtatia.ui.widget

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valtatia.ui.composition.ValtatiaComposable
import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.modifier.ValtatiaModifier

/**
 * A horizontal divider line.
 */
@ValtatiaComposable
@Composable
fun HorizontalDivider(
    modifier: ValtatiaModifier = ValtatiaModifier,
    thickness: Dp = 1.dp
) {
    // The hash goes in through init, so it is written only when a node is created or reused, not
    // on each recomposition.
    val compositeKeyHash = currentCompositeKeyHashCode
    // The factory only runs when a node is built, so an existing node still gets a new thickness
    // through setThickness in update.
    val factory = remember(thickness) {
        { DividerNode(DividerStyle.Horizontal, thickness) }
    }
    ReusableComposeNode<DividerNode, Applier<*>>(
        factory = factory,
        update = {
            set(modifier, LayoutNode.SetModifier)
            init(compositeKeyHash, LayoutNode.SetCompositeKeyHash)
            set(thickness, DividerNode.setThickness)
        }
    )
}

/**
 * A vertical divider line.
 */
@ValtatiaComposable
@Composable
fun VerticalDivider(
    modifier: ValtatiaModifier = ValtatiaModifier,
    thickness: Dp = 1.dp
) {
    val compositeKeyHash = currentCompositeKeyHashCode
    val factory = remember(thickness) {
        { DividerNode(DividerStyle.Vertical, thickness) }
    }
    // The same flow as the horizontal divider, but DividerStyle.Vertical is fixed into the node at
    // creation.
    ReusableComposeNode<DividerNode, Applier<*>>(
        factory = factory,
        update = {
            set(modifier, LayoutNode.SetModifier)
            init(compositeKeyHash, LayoutNode.SetCompositeKeyHash)
            set(thickness, DividerNode.setThickness)
        }
    )
}
