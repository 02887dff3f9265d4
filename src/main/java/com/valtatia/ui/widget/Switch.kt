/*
 * Emits a reusable SwitchNode into the composition. The factory builds it from the first
 * arguments; afterwards each set in the update block pushes a value through its setter only when
 * it differs from the last one, while init applies the composite key hash at node creation.
 */
package com.valtatia.ui.widget

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentCompositeKeyHashCode

import com.valtatia.ui.actions.CheckedChangeAction
import com.valtatia.ui.composition.ValtatiaComposable
import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.modifier.ValtatiaModifier

@ValtatiaComposable
@Composable
public fun Switch(
  checked: Boolean,
  onCheckedChange: CheckedChangeAction,
  modifier: ValtatiaModifier = ValtatiaModifier,
  enabled: Boolean = true,
) {
  // The hash is read here because currentCompositeKeyHashCode is composable and the update lambda
  // is not.
  val compositeKeyHash = currentCompositeKeyHashCode
  ReusableComposeNode<SwitchNode, Applier<Any>>(
    factory = {
      SwitchNode(
        checked,
        onCheckedChange,
        enabled,
      )
    },
    update = {
      set(modifier, LayoutNode.SetModifier)
      init(compositeKeyHash, LayoutNode.SetCompositeKeyHash)
      set(checked, SwitchNode.SetChecked)
      set(onCheckedChange, SwitchNode.SetCheckedChange)
      set(enabled, SwitchNode.SetEnabled)
    }
  )
}
