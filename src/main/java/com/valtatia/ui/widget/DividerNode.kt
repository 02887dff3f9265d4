package com.valtatia.ui.widget

import androidx.compose.ui.unit.Dp
import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.layout.setter
import com.valtatia.ui.unit.DpSerializer
import kotlinx.serialization.Serializable

/** Which way a divider line runs. */
@Serializable
enum class DividerStyle { Horizontal, Vertical }

/** The node of [HorizontalDivider] and [VerticalDivider]. */
@Serializable
class DividerNode(
    var style: DividerStyle,
    @Serializable(with = DpSerializer::class) var thickness: Dp,
) : LayoutNode() {
    companion object {
        /**
         * Through setter, so a new thickness marks the node changed; style is set only by the
         * constructor.
         */
        val setThickness: DividerNode.(Dp) -> Unit = setter { thickness = it }
    }
}
