/*
 * Holds the resting and pressed shapes of a serializable icon button, defaulting to a circle and
 * an 8 dp rounded corner, and maps them to Material3's IconButtonShapes.
 */
package com.valtatia.ui.widget

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp
import com.valtatia.ui.graphics.CircleShape
import com.valtatia.ui.graphics.RoundedCornerShape
import com.valtatia.ui.graphics.Shape
import kotlinx.serialization.Serializable
import androidx.compose.material3.IconButtonShapes as ComposeIconButtonShapes

@Serializable
@Immutable
data class IconButtonShapes(
    val shape: Shape = CircleShape,
    val pressedShape: Shape = RoundedCornerShape(8.dp),
) {
    /**
     * Converts both shapes anew on every call, and nothing is cached.
     */
    fun toComposeUi(): ComposeIconButtonShapes =
        ComposeIconButtonShapes(
            shape = shape.toComposeUi(),
            pressedShape = pressedShape.toComposeUi(),
        )
}
