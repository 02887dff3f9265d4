/*
 * Describes a border as serializable data (width, color, shape defaulting to a rectangle) and
 * turns it into a Compose border when the modifier chain is converted for rendering.
 */
package com.valtatia.ui.modifier

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valtatia.annotations.ValtatiaSerializer
import com.valtatia.ui.graphics.ColorSerializer
import com.valtatia.ui.graphics.RectangleShape
import com.valtatia.ui.graphics.Shape

import kotlinx.serialization.Serializable

@Serializable
@ValtatiaSerializer
class BorderModifier(
    val width: Float,
    @Serializable(with = ColorSerializer::class)
    val color: Color,
    val shape: Shape = RectangleShape,
) : ValtatiaModifier.Element {

    /**
     * Appends the border to the incoming chain, so it sits after the modifiers already in then; a
     * width of 2f becomes 2.dp.
     */
    @Composable
    override fun toComposeUi(then: Modifier): Modifier =
        then.border(
            width = width.dp,
            color = color,
            shape = shape.toComposeUi(),
        )
}
