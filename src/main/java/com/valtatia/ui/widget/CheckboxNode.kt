package com.valtatia.ui.widget

import com.valtatia.ui.actions.CheckedChangeAction
import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.layout.setter
import kotlinx.serialization.Serializable

/** The node of a [Checkbox]: the client shows [checked] and sends [onCheckedChange] when toggled. */
@Serializable
class CheckboxNode(
    var checked: Boolean,
    var onCheckedChange: CheckedChangeAction,
    var enabled: Boolean,
) : LayoutNode() {
    /**
     * A new action or enabled state marks the node changed, as a new checked value does.
     */
    companion object {
        val SetChecked: CheckboxNode.(Boolean) -> Unit = setter { checked = it }
        val SetCheckedChange: CheckboxNode.(CheckedChangeAction) -> Unit = setter { onCheckedChange = it }
        val SetEnabled: CheckboxNode.(Boolean) -> Unit = setter { enabled = it }
    }
}
