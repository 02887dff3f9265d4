/*
 * Holds a serializable shape and turns it into a Compose modifier that clips content to that
 * shape.
 */
package com.valtatia.ui.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.valtatia.annotations.ValtatiaSerializer
import com.valtatia.ui.graphics.Shape
import kotlinx.serialization.Serializable

@ValtatiaSerializer
@Serializable
class ClipModifier(
    val shape: Shape
): ValtatiaModifier.Element {
    @Composable
    override fun toComposeUi(
        then: Modifier
    ): Modifier {
        // Modifiers already in `then` are not clipped; only what follows is.
        return then.clip(shape = shape.toComposeUi())
    }
}
