package com.valtatia.ui.widget

import com.valtatia.ui.actions.CheckedChangeAction
import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.layout.setter
import kotlinx.serialization.Serializable

/** The node of a [Switch]: the client shows [checked] and sends [onCheckedChange] when toggled. */
@Serializable
class SwitchNode(
    var checked: Boolean,
    var onCheckedChange: CheckedChangeAction,
    var enabled: Boolean,
) : LayoutNode() {
    /**
     * Each setter is stored once here, so repeated compositions pass the same function instance
     * for a property.
     */
    companion object {
        val SetChecked: SwitchNode.(Boolean) -> Unit = setter { checked = it }
        val SetCheckedChange: SwitchNode.(CheckedChangeAction) -> Unit = setter { onCheckedChange = it }
        val SetEnabled: SwitchNode.(Boolean) -> Unit = setter { enabled = it }
    }
}
