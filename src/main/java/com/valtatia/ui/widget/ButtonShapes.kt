/*
 * Holds a button's resting and pressed shapes as a serializable value and converts both into
 * Material 3 ButtonShapes.
 */
package com.valtatia.ui.widget

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp
import com.valtatia.ui.graphics.CircleShape
import com.valtatia.ui.graphics.RoundedCornerShape
import com.valtatia.ui.graphics.Shape
import kotlinx.serialization.Serializable

/**
 * By default the button is circular at rest and has 8.dp rounded corners when pressed.
 */
@Serializable
@Immutable
public data class ButtonShapes(
    val shape: Shape = CircleShape,
    val pressedShape: Shape = RoundedCornerShape(8.dp)
) {
    public fun toComposeUi(): androidx.compose.material3.ButtonShapes {
        return androidx.compose.material3.ButtonShapes(
            shape = shape.toComposeUi(),
            pressedShape = pressedShape.toComposeUi()
        )
    }
}
