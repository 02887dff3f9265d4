package com.valtatia.ui.modifier

import androidx.compose.animation.animateContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valtatia.annotations.ValtatiaSerializer
import kotlinx.serialization.Serializable

/**
 * Modifier that animates its own size when its child modifies its own size.
 */
@ValtatiaSerializer
@Serializable
class AnimateContentSizeModifier : ValtatiaModifier.Element {

    /**
     * Order in the chain matters: size modifiers applied before this one are animated, while those
     * applied after it fix the outer bounds.
     */
    @Composable
    override fun toComposeUi(then: Modifier): Modifier {
        return then.animateContentSize()
    }

}

/**
 * Holds no state, so every call appends a fresh element with identical serialized form.
 */
fun ValtatiaModifier.animateContentSize() = then(AnimateContentSizeModifier())
