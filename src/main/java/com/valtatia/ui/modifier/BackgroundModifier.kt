/*
 * Stores a background color and an optional shape as a serializable modifier element and turns
 * them into a Compose background during composition; the extension functions add one of these
 * elements to a ValtatiaModifier chain.
 */
package com.valtatia.ui.modifier

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.valtatia.annotations.ValtatiaSerializer
import com.valtatia.ui.graphics.ColorSerializer
import com.valtatia.ui.graphics.Shape
import kotlinx.serialization.Serializable

@ValtatiaSerializer
@Serializable
class BackgroundModifier(
    @Serializable(ColorSerializer::class) val color: Color,
    @Serializable val shape: Shape? = null
): ValtatiaModifier.Element {

    @Composable
    override fun toComposeUi(then: Modifier): Modifier {
        // With no shape set, RectangleShape is used, so the color fills the element's full
        // rectangular bounds.
        val shape = shape?.toComposeUi() ?: RectangleShape

        // The background is added to the incoming modifier rather than replacing it, so earlier
        // entries in the chain stay in effect.
        return then.background(color, shape)
    }
}

fun ValtatiaModifier.background(color: Color) = then(
    BackgroundModifier(color)
)

fun ValtatiaModifier.background(color: Color, shape: Shape) = then(
    BackgroundModifier(color, shape)
)
