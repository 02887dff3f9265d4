/*
 * Serializable element holding a rotation angle in degrees, which becomes Compose's rotate when
 * the UI is built.
 */
package com.valtatia.ui.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

import com.valtatia.annotations.ValtatiaSerializer

import kotlinx.serialization.Serializable

@Serializable
@ValtatiaSerializer
internal class RotateModifier(
    val degrees: Float
): ValtatiaModifier.Element {
    @Composable
    override fun toComposeUi(then: Modifier): Modifier {
        // Appends to the incoming chain, so earlier elements are kept.
        return then.rotate(degrees = degrees)
    }
}
