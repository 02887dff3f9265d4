package com.valtatia.ui.widget

import androidx.compose.ui.graphics.Color
import com.valtatia.ui.graphics.ColorSerializer
import com.valtatia.ui.graphics.VectorIcon
import com.valtatia.ui.layout.LayoutNode
import com.valtatia.ui.layout.setter
import kotlinx.serialization.Serializable

/** The node of an [Icon]: [vector] drawn in [tint] (its own colours when unspecified). */
@Serializable
class IconNode(
    var vector: VectorIcon? = null,
    @Serializable(with = ColorSerializer::class) var tint: Color = Color.Unspecified,
) : LayoutNode() {
    companion object {
        /**
         * Takes a non-null vector, so this setter cannot clear the vector back to null.
         */
        val SetVector: IconNode.(VectorIcon) -> Unit = setter { vector = it }
        /**
         * Color.Unspecified leaves the icon in its own colours.
         */
        val SetTint: IconNode.(Color) -> Unit = setter { tint = it }
    }
}
