/*
 * Emits a reusable checkbox node built from the current checked, callback and enabled values, then
 * keeps those values, its modifier and its key hash current on recomposition.
 */
package com.valtatia.ui.widget

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember
import com.valtatia.ui.actions.CheckedChangeAction
import com.valtatia.ui.composition.ValtatiaComposable
import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.modifier.ValtatiaModifier
import androidx.compose.runtime.ReusableComposeNode

/**
 * A checkbox where the host owns both [checked] and [onCheckedChange]. The callback
 * fires when the user taps to toggle; [checked] tracks the host's source of truth.
 */
@ValtatiaComposable
@Composable
public fun Checkbox(
    checked: Boolean,
    onCheckedChange: CheckedChangeAction,
    modifier: ValtatiaModifier = ValtatiaModifier,
    enabled: Boolean = true,
) {
    // Read during composition so the update block captures this call site's key hash.
    val compositeKeyHash = currentCompositeKeyHashCode
    // In update, set reapplies a value only when it differs from the last one, while init applies
    // the key hash only when the node is created or reused.
    ReusableComposeNode<CheckboxNode, Applier<*>>(
        factory = remember(checked, onCheckedChange, enabled) {
            {
                CheckboxNode(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    enabled = enabled,
                )
            }
        },
        update = {
            set(modifier, LayoutNode.SetModifier)
            init(compositeKeyHash, LayoutNode.SetCompositeKeyHash)
            set(checked, CheckboxNode.SetChecked)
            set(onCheckedChange, CheckboxNode.SetCheckedChange)
            set(enabled, CheckboxNode.SetEnabled)
        },
    )
}
