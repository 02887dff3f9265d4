package com.valtatia.ui.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.valtatia.annotations.ValtatiaSerializer
import kotlinx.serialization.Serializable

/**
 * Modifies the alpha value of the content it is applied to.
 *
 * @param alpha the opacity to be applied
 */
@ValtatiaSerializer
@Serializable
class AlphaModifier(val alpha: Float) : ValtatiaModifier.Element {

    /**
     * Chains onto the incoming Compose modifier, so alpha applies after every earlier element.
     * Values outside zero to one are passed through unchecked.
     */
    @Composable
    override fun toComposeUi(then: Modifier): Modifier {
        return then.alpha(alpha)
    }
}

/**
 * Appends rather than replaces, so calling it twice stacks both alphas, multiplying opacity: 0.5
 * then 0.5 gives 0.25.
 */
fun ValtatiaModifier.alpha(alpha: Float) = then(AlphaModifier(alpha))
